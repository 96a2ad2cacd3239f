/*
 * Holds the ConstraintLayout passed to its constructor and returns it from getRoot; the row view
 * must be built elsewhere, since this class has no inflate or bind method.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EaseItemRowChatHistoryBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public EaseItemRowChatHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
