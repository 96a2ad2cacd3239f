/*
 * Stores one XUIFrameLayout and returns it from getRoot to satisfy ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterTipoffItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  /**
   * The root comes from the caller, and no child views are resolved here.
   */
  public AdapterTipoffItemBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
