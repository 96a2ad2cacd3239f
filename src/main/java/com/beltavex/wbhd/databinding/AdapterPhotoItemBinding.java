/*
 * Wraps a caller-created RadiusImageView as a ViewBinding; getRoot returns that image view itself,
 * since this binding has no child fields.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterPhotoItemBinding implements ViewBinding {
  @NonNull
  private RadiusImageView rootView;

  public AdapterPhotoItemBinding(@NonNull RadiusImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadiusImageView getRoot() {
    return rootView;
  }
}
