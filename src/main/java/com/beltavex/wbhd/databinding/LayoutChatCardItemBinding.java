/*
 * Keeps the ConstraintLayout given to the constructor as the binding's root and returns it from
 * getRoot, without inflating or searching any views.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutChatCardItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public LayoutChatCardItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
