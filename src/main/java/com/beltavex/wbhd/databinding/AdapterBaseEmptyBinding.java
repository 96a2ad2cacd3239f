/*
 * Presents an existing LinearLayout as a ViewBinding root; it looks up no children, and getRoot
 * hands back the constructor argument.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterBaseEmptyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  public AdapterBaseEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
