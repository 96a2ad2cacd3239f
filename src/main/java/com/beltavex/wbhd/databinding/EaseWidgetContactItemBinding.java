/*
 * Stores the ConstraintLayout given to its constructor and returns it from getRoot; the class
 * neither inflates a layout nor looks up children.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EaseWidgetContactItemBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  public EaseWidgetContactItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
