/*
 * Exposes a LinearLayout passed in by the caller as a ViewBinding root.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CbkDialogPickTimeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Takes the root as given and resolves no child views from it.
   */
  public CbkDialogPickTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
