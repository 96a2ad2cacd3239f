/*
 * Holds a HorizontalScrollView passed to the constructor and returns it from getRoot, so the
 * binding's root is that scroll view and nothing more.
 */
package com.beltavex.wbhd.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EaseWidgetEmojiconTabBarBinding implements ViewBinding {

  @NonNull
  private HorizontalScrollView rootView;

  public EaseWidgetEmojiconTabBarBinding(@NonNull HorizontalScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
