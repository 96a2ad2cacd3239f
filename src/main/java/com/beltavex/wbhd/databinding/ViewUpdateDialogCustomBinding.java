/*
 * Wraps a ConstraintLayout that has already been built as a ViewBinding with no child views;
 * getRoot returns that same root unchanged.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewUpdateDialogCustomBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  public ViewUpdateDialogCustomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
