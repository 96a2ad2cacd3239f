/*
 * Implements ViewBinding, with getRoot returning the LinearLayout held in the private rootView
 * field as typed root.
 */
package com.luck.picture.lib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PsRemindDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
