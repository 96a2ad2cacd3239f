/*
 * Wraps a single TextView, which serves as the whole ViewBinding root.
 */
package com.beltavex.wbhd.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CbkWheelDefaultInnerTextBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  /**
   * The TextView is both the root and the only view this holder keeps.
   */
  public CbkWheelDefaultInnerTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
