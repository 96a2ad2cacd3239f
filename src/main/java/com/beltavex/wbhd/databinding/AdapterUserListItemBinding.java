/*
 * Presents a given XUIFrameLayout as a ViewBinding root through getRoot.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterUserListItemBinding implements ViewBinding {
  @NonNull
  private XUIFrameLayout rootView;

  /**
   * The caller passes in the already-built root, and no lookups occur in this class.
   */
  public AdapterUserListItemBinding(@NonNull XUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }
}
