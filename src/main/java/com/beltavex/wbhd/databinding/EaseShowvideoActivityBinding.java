/*
 * Holds a RelativeLayout supplied by the caller and returns it from getRoot, giving a ViewBinding
 * whose only view is that root.
 */
package com.beltavex.wbhd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EaseShowvideoActivityBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  public EaseShowvideoActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
