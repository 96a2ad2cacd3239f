/*
 * Stores a LinearLayout passed in by the caller and returns it from getRoot, giving a ViewBinding
 * with no child views to check.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterPhotoOnlyOneItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public AdapterPhotoOnlyOneItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
