/*
 * Implements ViewBinding, with getRoot returning the RelativeLayout held in the private rootView
 * field as typed root.
 */
package com.luck.picture.lib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PsPreviewAudioBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
