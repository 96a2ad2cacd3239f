/*
 * Wraps a LinearLayout that the caller has already built as a ViewBinding whose root is that
 * layout; it has no inflate or bind step and no child view fields.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentGridItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public FragmentGridItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
