/*
 * Wraps a given ConstraintLayout as a view binding root; the public constructor stores it and
 * getRoot returns it, with no child lookups.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterComentReplyItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public AdapterComentReplyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
