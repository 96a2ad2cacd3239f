/*
 * Wraps a LinearLayout that the caller has already built; there is no inflate or bind here, so the
 * public constructor is the only way to supply the root.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSimpleTabBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public FragmentSimpleTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

}
