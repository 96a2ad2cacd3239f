/*
 * Presents a caller-supplied ConstraintLayout as a ViewBinding root through getRoot.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DgLayoutBottomActionBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  /**
   * The caller builds the root. This class stores it and resolves no children.
   */
  public DgLayoutBottomActionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
