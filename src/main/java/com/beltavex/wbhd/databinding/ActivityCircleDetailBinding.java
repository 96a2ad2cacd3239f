/*
 * Gives typed access to the views of the circle-detail screen, resolved once from the inflated
 * tree and kept in final public fields. The inflate methods build the tree from
 * R.layout.activity_circle_detail, optionally add it to a parent, and pass the root to bind. bind
 * resolves each required id in a fixed order and either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and that is checked only after every child lookup has passed.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * All fields are final and set only by the private constructor, so a binding keeps its views for
 * life; inflating again needs a new binding.
 */
public final class ActivityCircleDetailBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout circleTabLayout;

  @NonNull
  public final ViewPager circleViewpager;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RadiusImageView imgCircle;

  @NonNull
  public final ImageView imgCircleSign;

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
  public final LinearLayout layoutUser;

  @NonNull
  public final FrameLayout layoutUserHead;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvCircleDesc;

  @NonNull
  public final TextView tvCircleTitle;

  @NonNull
  public final TextView tvTitleBarAttention;

  @NonNull
  public final TextView tvUserCount;

  /**
   * Private, so instances come only from bind, with every argument already null-checked. The
   * parameter order must match the new call in bind; several neighbouring parameters share
   * ImageView, LinearLayout or TextView, so a swap would compile and bind the wrong view.
   */
  private ActivityCircleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout circleTabLayout,
      @NonNull ViewPager circleViewpager, @NonNull ImageView imgBack,
      @NonNull RadiusImageView imgCircle, @NonNull ImageView imgCircleSign,
      @NonNull ImageView imgShare, @NonNull LinearLayout layoutAddDynamic,
      @NonNull LinearLayout layoutNetworkError, @NonNull LinearLayout layoutScroll,
      @NonNull ConstraintLayout layoutTitleBar, @NonNull LinearLayout layoutUser,
      @NonNull FrameLayout layoutUserHead, @NonNull TextView tvAttention,
      @NonNull TextView tvCircle, @NonNull TextView tvCircleDesc, @NonNull TextView tvCircleTitle,
      @NonNull TextView tvTitleBarAttention, @NonNull TextView tvUserCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.circleTabLayout = circleTabLayout;
    this.circleViewpager = circleViewpager;
    this.imgBack = imgBack;
    this.imgCircle = imgCircle;
    this.imgCircleSign = imgCircleSign;
    this.imgShare = imgShare;
    this.layoutAddDynamic = layoutAddDynamic;
    this.layoutNetworkError = layoutNetworkError;
    this.layoutScroll = layoutScroll;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutUser = layoutUser;
    this.layoutUserHead = layoutUserHead;
    this.tvAttention = tvAttention;
    this.tvCircle = tvCircle;
    this.tvCircleDesc = tvCircleDesc;
    this.tvCircleTitle = tvCircleTitle;
    this.tvTitleBarAttention = tvTitleBarAttention;
    this.tvUserCount = tvUserCount;
  }

  /**
   * Typed as ConstraintLayout rather than View, so callers need no cast to use it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must place the returned root itself, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, not parent, while parent
    // still supplies the layout params type; with true, bind would be handed the parent.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    // Attachment is done by hand; since addView is called on parent directly, attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. Lookups stop at the first null, so when several
   * views are absent only the earliest in this order is reported.
   */
  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup and still holding the failing id after a break, which the code after
    // the block reports.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out past the return and falls
    // through to the throw.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById casts to the local's type on assignment, so a view of the wrong class under
      // this id throws ClassCastException here instead of the missing-view exception.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.circle_tabLayout;
      TabLayout circleTabLayout = rootView.findViewById(id);
      if (circleTabLayout == null) {
        break missingId;
      }

      id = R.id.circle_viewpager;
      ViewPager circleViewpager = rootView.findViewById(id);
      if (circleViewpager == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_circle;
      // The view under img_circle must be a RadiusImageView or a subclass, not a plain ImageView.
      RadiusImageView imgCircle = rootView.findViewById(id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_circle_sign;
      ImageView imgCircleSign = rootView.findViewById(id);
      if (imgCircleSign == null) {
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

      id = R.id.layout_user;
      LinearLayout layoutUser = rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.layout_user_head;
      FrameLayout layoutUserHead = rootView.findViewById(id);
      if (layoutUserHead == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TextView tvCircle = rootView.findViewById(id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_circle_desc;
      TextView tvCircleDesc = rootView.findViewById(id);
      if (tvCircleDesc == null) {
        break missingId;
      }

      id = R.id.tv_circle_title;
      TextView tvCircleTitle = rootView.findViewById(id);
      if (tvCircleTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_attention;
      TextView tvTitleBarAttention = rootView.findViewById(id);
      if (tvTitleBarAttention == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = rootView.findViewById(id);
      if (tvUserCount == null) {
        break missingId;
      }

      // Unlike the lookups above, the root's type is checked only here: a root that is not a
      // ConstraintLayout passes every child lookup and then throws ClassCastException at this
      // cast.
      return new ActivityCircleDetailBinding((ConstraintLayout) rootView, appBarLayout,
          circleTabLayout, circleViewpager, imgBack, imgCircle, imgCircleSign, imgShare,
          layoutAddDynamic, layoutNetworkError, layoutScroll, layoutTitleBar, layoutUser,
          layoutUserHead, tvAttention, tvCircle, tvCircleDesc, tvCircleTitle, tvTitleBarAttention,
          tvUserCount);
    }
    // Reached only through a break; converts the numeric id into its full resource name, so a
    // missing tv_user_count gives a message ending with the package name followed by
    // :id/tv_user_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
