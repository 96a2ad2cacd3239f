/*
 * Implements ViewBinding; getRoot returns the plain View held in the private rootView field,
 * untyped.
 */
package com.luck.picture.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PsBottomNavBarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
