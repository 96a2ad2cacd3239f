/*
 * Presents a caller-supplied XUIFrameLayout as a ViewBinding; no layout is inflated or searched,
 * and getRoot hands back that same view.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterAddCardImgsItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  public AdapterAddCardImgsItemBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
