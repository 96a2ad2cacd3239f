/*
 * Connects the activity_result layout, which has no child views bound, to a ViewBinding whose only
 * reference is the root. inflate builds the tree and optionally attaches it. bind just checks the
 * root for null and casts it, because there are no ids to look up.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private: only bind creates instances, passing the cast root.
   */
  private ActivityResultBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always sees the layout root. If attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check takes the place of the missing-id error. It reports
    // the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root element of the layout is not a ConstraintLayout, this cast throws a
    // ClassCastException.
    return new ActivityResultBinding((ConstraintLayout) rootView);
  }
}
