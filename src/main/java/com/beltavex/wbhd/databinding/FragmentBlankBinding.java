/*
 * Wraps a FrameLayout the caller already holds as a ViewBinding; the public constructor stores it
 * and getRoot hands back that same instance.
 */
package com.beltavex.wbhd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentBlankBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public FragmentBlankBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
