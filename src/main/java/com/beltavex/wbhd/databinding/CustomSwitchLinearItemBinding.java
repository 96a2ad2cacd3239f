/*
 * Keeps a given LinearLayout and returns it as the root of a ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomSwitchLinearItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Holds only the root, with no references to any child views.
   */
  public CustomSwitchLinearItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
