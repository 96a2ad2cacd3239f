/*
 * Wraps a ConstraintLayout the caller already has as a ViewBinding; with no inflate or bind,
 * getRoot simply returns the view given to the constructor.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWxentryBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ActivityWxentryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
