/*
 * Binds a layout whose LinearLayout root contains one EditText, mySignature. inflate builds the
 * views from fragment_my_edit_signature and calls bind. bind finds the EditText by the id
 * my_signature and throws with that id's resource name if it is absent.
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

public final class FragmentMyEditSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mySignature;

  private FragmentMyEditSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mySignature) {
    this.rootView = rootView;
    this.mySignature = mySignature;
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
  public static FragmentMyEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_edit_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEditSignatureBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      id = R.id.my_signature;
      // A view under my_signature that is not an EditText throws ClassCastException here instead
      // of the missing-view error.
      EditText mySignature = (EditText) rootView.findViewById(id);
      if (mySignature == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child lookup succeeded.
      return new FragmentMyEditSignatureBinding((LinearLayout) rootView, mySignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
