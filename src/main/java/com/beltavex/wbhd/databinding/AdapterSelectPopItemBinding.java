/*
 * Wraps a root XUIFrameLayout so it can be returned through the ViewBinding contract.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterSelectPopItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  /**
   * The caller supplies the root directly, and no lookups are performed.
   */
  public AdapterSelectPopItemBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
