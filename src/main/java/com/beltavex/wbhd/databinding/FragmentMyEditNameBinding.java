/*
 * Binds a layout whose LinearLayout root contains one EditText, myName. inflate builds the views
 * from fragment_my_edit_name and calls bind. bind finds the EditText by the id my_name and throws
 * with that id's resource name if it is absent.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class FragmentMyEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText myName;

  private FragmentMyEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText myName) {
    this.rootView = rootView;
    this.myName = myName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the layout root comes back; attaching on request needs a non-null parent.
   */
  @NonNull
  public static FragmentMyEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEditNameBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      id = R.id.my_name;
      // The cast to EditText means a view under my_name of another class throws ClassCastException
      // here rather than the missing-view error.
      EditText myName = (EditText) rootView.findViewById(id);
      if (myName == null) {
        break missingId;
      }

      // The root cast runs only after the child was found, so a wrong root type fails here.
      return new FragmentMyEditNameBinding((LinearLayout) rootView, myName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
