/*
 * Exposes the refresh-header layout to ViewBinding callers: getRoot hands back the rootView field
 * as a ConstraintLayout.
 */
package com.beltavex.basicui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDabanRefreshHeadBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
