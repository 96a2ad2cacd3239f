/*
 * Wraps an existing ListMenuItemView as a ViewBinding; getRoot returns that view, and no child
 * references, inflate or bind helpers exist.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.viewbinding.ViewBinding;

public final class AbcPopupMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private ListMenuItemView rootView;

  public AbcPopupMenuItemLayoutBinding(@NonNull ListMenuItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListMenuItemView getRoot() {
    return rootView;
  }

}
