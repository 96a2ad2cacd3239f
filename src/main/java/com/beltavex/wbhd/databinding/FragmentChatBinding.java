/*
 * Binds the fragment_chat layout. inflate creates the tree detached, adds it to the parent when
 * asked, and hands the root to bind. bind takes the root itself as the container and then looks up
 * five children: a TextView, an ImageView, two nested ConstraintLayouts, a SlidingTabLayout and a
 * ViewPager. It returns the binding only if every lookup succeeds; otherwise it throws with the
 * resource name of the first missing id.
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
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView iconHot;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final ConstraintLayout noticeBox;

  @NonNull
  public final SlidingTabLayout slideTabLayout;

  @NonNull
  public final ConstraintLayout tabBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView iconHot, @NonNull ImageView notice, @NonNull ConstraintLayout noticeBox,
      @NonNull SlidingTabLayout slideTabLayout, @NonNull ConstraintLayout tabBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.iconHot = iconHot;
    this.notice = notice;
    this.noticeBox = noticeBox;
    this.slideTabLayout = slideTabLayout;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // container is the root cast directly, not found by id, so it cannot take the missing-view
      // path and needs no id set. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon_hot;
      // From this point on, each step records id before the lookup, so that on a null result the
      // exception reports the view that was actually missing.
      TextView iconHot = rootView.findViewById(R.id.icon_hot);
      if (iconHot == null) {
        break missingId;
      }

      id = R.id.notice;
      ImageView notice = rootView.findViewById(R.id.notice);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_box;
      ConstraintLayout noticeBox = rootView.findViewById(R.id.notice_box);
      if (noticeBox == null) {
        break missingId;
      }

      id = R.id.slide_tablayout;
      SlidingTabLayout slideTabLayout = rootView.findViewById(R.id.slide_tablayout);
      if (slideTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      ConstraintLayout tabBar = rootView.findViewById(R.id.tab_bar);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.vp;
      // The ViewPager is found under the short id vp. The field name and the id differ, so both
      // have to be changed together.
      ViewPager viewPager = rootView.findViewById(R.id.vp);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so getRoot() and the container field
      // return the same object.
      return new FragmentChatBinding((ConstraintLayout) rootView, container, iconHot, notice,
          noticeBox, slideTabLayout, tabBar, viewPager);
    }
    // Reached only through a break. The name lookup uses rootView's resources, so the message
    // reflects the package that the view was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
