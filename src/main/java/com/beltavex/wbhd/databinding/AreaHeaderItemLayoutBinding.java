/*
 * Wraps a LinearLayout supplied by the caller and returns it from getRoot as a ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AreaHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Stores just the root. No child views are found or held here.
   */
  public AreaHeaderItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
