/*
 * Holds a ConstraintLayout handed in at construction and returns it unchanged from getRoot, so
 * this ViewBinding exposes only its root container.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EaseWidgetContactCustomItemBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  public EaseWidgetContactCustomItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
