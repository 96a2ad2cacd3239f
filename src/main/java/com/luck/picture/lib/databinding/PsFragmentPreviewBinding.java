/*
 * Implements ViewBinding, with getRoot returning the ConstraintLayout held in the private rootView
 * field as the typed root.
 */
package com.luck.picture.lib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PsFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
