/*
 * Keeps the LinearLayout handed to the constructor and returns it from getRoot; the binding offers
 * no inflate or bind helpers.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DgLayoutYnBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public DgLayoutYnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
