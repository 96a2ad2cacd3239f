/*
 * Holds a caller-built FrameLayout as a ViewBinding; getRoot returns exactly the instance given to
 * the public constructor.
 */
package com.beltavex.wbhd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentChatDetailBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public FragmentChatDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
