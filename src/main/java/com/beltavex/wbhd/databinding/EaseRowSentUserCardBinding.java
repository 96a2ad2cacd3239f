/*
 * Holds a LinearLayout passed to the constructor and hands the same instance back from getRoot,
 * without locating or caching any child views.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EaseRowSentUserCardBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  public EaseRowSentUserCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
