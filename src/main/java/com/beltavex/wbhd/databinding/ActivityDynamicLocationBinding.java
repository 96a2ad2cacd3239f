/*
 * Connects the activity_dynamic_location layout to typed references for eleven of its child views
 * plus its root. The inflate methods build the view tree, attach it to a parent only on request,
 * and always hand the inflated root to bind. bind looks up each child by id in a fixed order. It
 * either returns a binding whose fields are all set, or throws an exception naming the first id it
 * could not find. The fields are final and set once in the private constructor, so a binding can
 * exist only after every lookup has succeeded.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltavex.wbhd.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDynamicLocationBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which is the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutAddDynamic;

  @NonNull
  public final LinearLayout layoutNetworkError;

  @NonNull
  public final LinearLayout layoutScroll;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final ViewPager locationViewpager;

  @NonNull
  public final TabLayout topicTabLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  /**
   * Reached only from bind, after all eleven lookups have returned non-null views, so none of the
   * public fields holds null.
   */
  private ActivityDynamicLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgBack, @NonNull ImageView imgShare,
      @NonNull LinearLayout layoutAddDynamic, @NonNull LinearLayout layoutNetworkError,
      @NonNull LinearLayout layoutScroll, @NonNull ConstraintLayout layoutTitleBar,
      @NonNull ViewPager locationViewpager, @NonNull TabLayout topicTabLayout,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.layoutAddDynamic = layoutAddDynamic;
    this.layoutNetworkError = layoutNetworkError;
    this.layoutScroll = layoutScroll;
    this.layoutTitleBar = layoutTitleBar;
    this.locationViewpager = locationViewpager;
    this.topicTabLayout = topicTabLayout;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build layout params for the
    // root, so the caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because inflate with
    // attach true returns the parent instead of the layout root. Passing the parent still lets the
    // inflater create layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_dynamic_location, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Because id is assigned before each lookup, the order of these checks decides which view is
    // reported when several are missing. For example, if both img_back and tv_location are absent,
    // only img_back is named, because it is checked first.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_add_dynamic;
      LinearLayout layoutAddDynamic = rootView.findViewById(id);
      if (layoutAddDynamic == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      LinearLayout layoutNetworkError = rootView.findViewById(id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      LinearLayout layoutScroll = rootView.findViewById(id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.location_viewpager;
      ViewPager locationViewpager = rootView.findViewById(id);
      if (locationViewpager == null) {
        break missingId;
      }

      id = R.id.topic_tabLayout;
      TabLayout topicTabLayout = rootView.findViewById(id);
      if (topicTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = rootView.findViewById(id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here after all lookups have passed.
      return new ActivityDynamicLocationBinding((ConstraintLayout) rootView, appBarLayout, imgBack,
          imgShare, layoutAddDynamic, layoutNetworkError, layoutScroll, layoutTitleBar,
          locationViewpager, topicTabLayout, tvLocation, tvLocationTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
