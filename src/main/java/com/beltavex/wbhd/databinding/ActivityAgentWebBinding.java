/*
 * Wraps an existing FrameLayout as a ViewBinding; getRoot returns it, and no child references or
 * inflate and bind helpers exist.
 */
package com.beltavex.wbhd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public ActivityAgentWebBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
