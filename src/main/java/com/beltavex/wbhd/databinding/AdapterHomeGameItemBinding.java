/*
 * Exposes a caller-supplied XUIFrameLayout as the root of a ViewBinding, returning that same
 * instance from getRoot without any further lookups.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterHomeGameItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  public AdapterHomeGameItemBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
