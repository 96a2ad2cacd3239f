/*
 * Stores a FrameLayout handed to the public constructor and returns that same instance from
 * getRoot, satisfying ViewBinding.
 */
package com.beltavex.wbhd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public FragmentChatListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
