/*
 * Wraps a SwipeRefreshLayout supplied by the caller; getRoot returns it typed as
 * SwipeRefreshLayout, so callers can use its refresh methods without a cast.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class EaseChatMessageListBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  public EaseChatMessageListBinding(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

}
