/*
 * Wraps a caller-supplied IconImageView as a ViewBinding whose getRoot returns that image view;
 * the class neither inflates a layout nor finds children.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.imageview.IconImageView;

public final class AdapterGoodsDetailImageItemBinding implements ViewBinding {
  @NonNull
  private IconImageView rootView;

  public AdapterGoodsDetailImageItemBinding(@NonNull IconImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconImageView getRoot() {
    return rootView;
  }
}
