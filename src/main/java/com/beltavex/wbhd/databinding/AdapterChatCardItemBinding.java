/*
 * Wraps an existing XUIFrameLayout as a view binding root; callers pass it to the public
 * constructor and getRoot returns that same view.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterChatCardItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  public AdapterChatCardItemBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
