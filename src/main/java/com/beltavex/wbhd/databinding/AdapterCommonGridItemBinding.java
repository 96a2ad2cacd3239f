/*
 * Wraps an XUIAlphaLinearLayout root as a ViewBinding; the caller supplies the already built root,
 * and getRoot hands back that same view without looking up any children.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public final class AdapterCommonGridItemBinding implements ViewBinding {
  @NonNull
  private XUIAlphaLinearLayout rootView;

  public AdapterCommonGridItemBinding(@NonNull XUIAlphaLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIAlphaLinearLayout getRoot() {
    return rootView;
  }
}
