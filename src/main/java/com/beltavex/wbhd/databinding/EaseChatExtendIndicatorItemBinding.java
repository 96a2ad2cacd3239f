/*
 * Wraps a single CheckBox as the root of a ViewBinding; getRoot returns the CheckBox passed to the
 * constructor, which has no children.
 */
package com.beltavex.wbhd.databinding;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EaseChatExtendIndicatorItemBinding implements ViewBinding {
  @NonNull
  private CheckBox rootView;

  public EaseChatExtendIndicatorItemBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

}
