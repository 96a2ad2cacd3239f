/*
 * Binds a SquareRelativeLayout passed into the public constructor and returns it from getRoot;
 * unlike the bind-based classes, nothing here checks for child views.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class AdapterGrideImageAddItemBinding implements ViewBinding {
  @NonNull
  private SquareRelativeLayout rootView;

  public AdapterGrideImageAddItemBinding(@NonNull SquareRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }
}
