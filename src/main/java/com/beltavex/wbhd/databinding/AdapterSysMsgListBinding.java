/*
 * Exposes a caller-provided XUIFrameLayout as the root of a ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterSysMsgListBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  /**
   * The root is taken as given, and no child views are looked up or stored.
   */
  public AdapterSysMsgListBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
