/*
 * Holds typed references to the search box, the title bar and the member list of the
 * activity_circle_menber layout, so callers never look them up by id again. Either inflate
 * overload creates the root view and passes it to bind. bind finds each required child by id,
 * wraps the title bar in its own binding, and throws if any child is absent.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.ui.widget.dialog.common.ItemEditTextSearchView;

public final class ActivityCircleMenberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemEditTextSearchView itemSearchMember;

  /**
   * This is a nested binding rather than a raw view, so the title bar's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitleBar;

  @NonNull
  public final BaseRecyclerView ryMember;

  private ActivityCircleMenberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemEditTextSearchView itemSearchMember, @NonNull LayoutTitleBarBinding layoutTitleBar,
      @NonNull BaseRecyclerView ryMember) {
    this.rootView = rootView;
    this.itemSearchMember = itemSearchMember;
    this.layoutTitleBar = layoutTitleBar;
    this.ryMember = ryMember;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleMenberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMenberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root without adding it; attaching happens separately below. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_circle_menber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleMenberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_search_member;
      ItemEditTextSearchView itemSearchMember = (ItemEditTextSearchView) rootView.findViewById(id);
      if (itemSearchMember == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitleBar = LayoutTitleBarBinding.bind(layoutTitleBar);

      id = R.id.ry_member;
      BaseRecyclerView ryMember = (BaseRecyclerView) rootView.findViewById(id);
      if (ryMember == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a view of another type throws
      // ClassCastException here even when all three children were found.
      return new ActivityCircleMenberBinding((LinearLayoutCompat) rootView, itemSearchMember,
          binding_layoutTitleBar, ryMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
