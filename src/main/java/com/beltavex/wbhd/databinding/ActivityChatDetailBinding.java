/*
 * Wraps an existing ConstraintLayout as a ViewBinding; getRoot returns that same view, and no
 * child references, inflate or bind helpers exist.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityChatDetailBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ActivityChatDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
