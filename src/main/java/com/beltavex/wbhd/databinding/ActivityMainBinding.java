/*
 * Connects the activity_main layout to its root, a nested binding for the included include_main
 * layout, and one TextView. inflate creates the tree, optionally attaches it, and calls bind. bind
 * resolves the include before the text view. It either builds the binding or throws with the name
 * of the first id it could not find.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The nested binding for the included layout. Its own child views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutMainContentBinding includeMain;

  @NonNull
  public final TextView showMainMsgNum;

  /**
   * Private: only bind calls it, after both lookups have succeeded. contentLayout is always the
   * same object as rootView.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LayoutMainContentBinding includeMain,
      @NonNull TextView showMainMsgNum) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includeMain = includeMain;
    this.showMainMsgNum = showMainMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout root. A requested attachment goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up. A root of another type
      // throws a ClassCastException before any id check runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.include_main;
      // The include is fetched as a plain View because it is handed to the nested binding's bind
      // instead of being stored directly.
      View includeMain = rootView.findViewById(id);
      if (includeMain == null) {
        break missingId;
      }
      // Runs before show_main_msg_num is looked up. An exception thrown by the nested bind
      // therefore stops this method before the text view is checked.
      LayoutMainContentBinding binding_includeMain = LayoutMainContentBinding.bind(includeMain);

      id = R.id.show_main_msg_num;
      TextView showMainMsgNum = rootView.findViewById(id);
      if (showMainMsgNum == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, contentLayout, binding_includeMain,
          showMainMsgNum);
    }
    // id holds whichever of include_main or show_main_msg_num failed last, converted here to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
