/*
 * Holds a caller-provided LinearLayout as the root for the ViewBinding contract.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AreaItemLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Only the root is kept, and no child view lookups happen.
   */
  public AreaItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
