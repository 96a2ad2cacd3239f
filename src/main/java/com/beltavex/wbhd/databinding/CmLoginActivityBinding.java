/*
 * Stores a caller-supplied ConstraintLayout and returns it from getRoot to satisfy ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CmLoginActivityBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  /**
   * The root is provided directly, and no child views are looked up here.
   */
  public CmLoginActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
