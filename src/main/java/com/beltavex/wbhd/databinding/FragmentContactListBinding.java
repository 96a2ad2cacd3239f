/*
 * Keeps a FrameLayout supplied to the public constructor and returns that same object from getRoot
 * as required by ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public FragmentContactListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
