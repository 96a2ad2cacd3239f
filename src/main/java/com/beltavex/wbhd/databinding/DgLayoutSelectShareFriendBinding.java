/*
 * Gives typed access to the close icon, search box, tab strip, page container and title of the
 * share-to-friend dialog layout. Either inflate method produces the view tree and hands its root
 * to bind, and bind can also be used on a root inflated elsewhere. bind looks up the five ids in
 * order and constructs the binding only when all are present; otherwise it throws, naming the
 * first id that returned null.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.dialog.common.ItemEditTextSearchView;
import com.google.android.material.tabs.TabLayout;

/**
 * View Binding for dg_layout_select_share_friend.xml
*/
public final class DgLayoutSelectShareFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ItemEditTextSearchView itemSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView tvShareTitle;

  private DgLayoutSelectShareFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ItemEditTextSearchView itemSearch,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.itemSearch = itemSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgLayoutSelectShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLayoutSelectShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate returns the inflated root itself, which is
    // what bind expects; parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.dg_layout_select_share_friend, parent, false);
    // When true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLayoutSelectShareFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skipping construction and leaving id set
    // for the message below.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.item_search;
      ItemEditTextSearchView itemSearch = rootView.findViewById(id);
      if (itemSearch == null) {
        break missingId;
      }

      // The TabLayout and ViewPager are stored under ids named layout_tabLayout and
      // layout_viewpager, which differ from their field names.
      id = R.id.layout_tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.layout_viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException after all five lookups have passed.
      return new DgLayoutSelectShareFriendBinding((ConstraintLayout) rootView, imgClose, itemSearch,
          tabLayout, viewPager, tvShareTitle);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
