/*
 * Stores a LinearLayout provided at construction and returns that instance from getRoot; no
 * inflate or bind helpers are offered here.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EaseScrollTabItemBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  public EaseScrollTabItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
