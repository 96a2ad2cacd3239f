/*
 * Implements ViewBinding, with getRoot returning the FrameLayout held in the private rootView
 * field as the typed root.
 */
package com.luck.picture.lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PsCustomPreviewImageBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
