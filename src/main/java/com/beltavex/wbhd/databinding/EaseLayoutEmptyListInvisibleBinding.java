/*
 * Wraps a caller-provided RelativeLayout; getRoot returns that same object, and since the field is
 * set only in the constructor it never changes.
 */
package com.beltavex.wbhd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EaseLayoutEmptyListInvisibleBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  public EaseLayoutEmptyListInvisibleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
