/*
 * Keeps a caller-supplied FrameLayout and returns it as the ViewBinding root.
 */
package com.beltavex.wbhd.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterTitleItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  /**
   * Only the root is stored. This class holds no child view references.
   */
  public AdapterTitleItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
