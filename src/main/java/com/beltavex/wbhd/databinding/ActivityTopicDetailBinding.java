/*
 * Gives typed access to the thirteen child views of the activity_topic_detail layout, including
 * its app bar, tab layout and view pager. Callers either inflate the layout through one of the
 * inflate overloads, which delegate to bind, or call bind directly on a tree inflated elsewhere.
 * bind resolves every child by id and stops at the first one that is missing, reporting it by
 * name. Otherwise it passes all of them to the private constructor, which stores them in final
 * fields.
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

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView signImage;

  @NonNull
  public final LinearLayout layoutAddDynamic;

  @NonNull
  public final LinearLayout layoutNetworkError;

  @NonNull
  public final LinearLayout layoutScroll;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TabLayout topicTabLayout;

  @NonNull
  public final ViewPager topicViewPager;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView topicDescText;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Parameter names differ from the field names they fill: backImage goes to imgBack, topicText to
   * tvTopic and topicTitleText to tvTopicTitle. Keep the argument order in bind matched to this
   * signature when adding or moving views.
   */
  private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backImage,
      @NonNull ImageView shareImage, @NonNull ImageView signImage,
      @NonNull LinearLayout addDynamicLayout, @NonNull LinearLayout networkErrorLayout,
      @NonNull LinearLayout scrollLayout, @NonNull ConstraintLayout titleBarLayout,
      @NonNull TabLayout topicTabLayout, @NonNull ViewPager topicViewPager,
      @NonNull TextView topicText, @NonNull TextView topicDescText, @NonNull TextView topicTitleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBack = backImage;
    this.imgShare = shareImage;
    this.signImage = signImage;
    this.layoutAddDynamic = addDynamicLayout;
    this.layoutNetworkError = networkErrorLayout;
    this.layoutScroll = scrollLayout;
    this.titleBarLayout = titleBarLayout;
    this.topicTabLayout = topicTabLayout;
    this.topicViewPager = topicViewPager;
    this.tvTopic = topicText;
    this.topicDescText = topicDescText;
    this.tvTopicTitle = topicTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root receives no parent-derived layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off in the inflater call and done by hand, so the parent only
    // supplies layout params here. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is overwritten before every lookup, so whichever lookup breaks out leaves its own id
    // behind. For example, if img_share is absent, the block exits after img_back succeeds and id
    // equals R.id.img_share.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches the whole subtree, so these views may sit at any depth, not only as
      // direct children of the root.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.img_sign;
      ImageView signImage = (ImageView) rootView.findViewById(id);
      if (signImage == null) {
        break missingId;
      }

      id = R.id.layout_add_dynamic;
      LinearLayout addDynamicLayout = (LinearLayout) rootView.findViewById(id);
      if (addDynamicLayout == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      LinearLayout networkErrorLayout = (LinearLayout) rootView.findViewById(id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      LinearLayout scrollLayout = (LinearLayout) rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout titleBarLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.topic_tabLayout;
      TabLayout topicTabLayout = (TabLayout) rootView.findViewById(id);
      if (topicTabLayout == null) {
        break missingId;
      }

      id = R.id.topic_viewpager;
      // The casts rely on the layout: a view with this id but of another class throws
      // ClassCastException rather than the missing-view error.
      ViewPager topicViewPager = (ViewPager) rootView.findViewById(id);
      if (topicViewPager == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView topicText = (TextView) rootView.findViewById(id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView topicDescText = (TextView) rootView.findViewById(id);
      if (topicDescText == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView topicTitleText = (TextView) rootView.findViewById(id);
      if (topicTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups succeed.
      return new ActivityTopicDetailBinding((ConstraintLayout) rootView, appBarLayout, backImage,
          shareImage, signImage, addDynamicLayout, networkErrorLayout, scrollLayout, titleBarLayout,
          topicTabLayout, topicViewPager, topicText, topicDescText, topicTitleText);
    }
    // Reached only by a break; the numeric id is resolved to its package-qualified resource name
    // so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
