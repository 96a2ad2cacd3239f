/*
 * Wraps a NestedScrollView root that the caller builds and passes to the public constructor, and
 * returns it from getRoot. No child views are bound.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyDynamicBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  public FragmentMyDynamicBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
