/*
 * Binds the my-attention fragment layout to its `LinearLayout` root and five children: a spacer
 * view, a top-tab row, a `ViewPager2`, a back control and a `TabLayout`. `inflate` builds the tree
 * from `R.layout.fragment_my_attention` and calls `bind`. `bind` finds each child by id and either
 * returns the filled binding or throws a `NullPointerException` naming the first id not found.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.beltavex.wbhd.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain `View`, so any view class at this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View fansSpacing;

  @NonNull
  public final LinearLayout fansTopTab;

  @NonNull
  public final ViewPager2 fansViewPage;

  @NonNull
  public final LinearLayout goBack;

  @NonNull
  public final TabLayout tabFans;

  /**
   * Private, so a binding exists only after `bind` has found all five children.
   */
  private FragmentMyAttentionBinding(@NonNull LinearLayout rootView, @NonNull View fansSpacing,
      @NonNull LinearLayout fansTopTab, @NonNull ViewPager2 fansViewPage,
      @NonNull LinearLayout goBack, @NonNull TabLayout tabFans) {
    this.rootView = rootView;
    this.fansSpacing = fansSpacing;
    this.fansTopTab = fansTopTab;
    this.fansViewPage = fansViewPage;
    this.goBack = goBack;
    this.tabFans = tabFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes `parent` only for layout params. When `attachToParent` is true, `addView` below
    // requires `parent` to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAttentionBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the code after the labeled block can report the missing
    // one.
    int id;
    missingId: {
      // Lookups proceed in this order and stop at the first null, which jumps past the constructor
      // to the exception.
      id = R.id.fans_spacing;
      View fansSpacing = rootView.findViewById(id);
      if (fansSpacing == null) {
        break missingId;
      }

      id = R.id.fans_top_tab;
      LinearLayout fansTopTab = rootView.findViewById(id);
      if (fansTopTab == null) {
        break missingId;
      }

      id = R.id.fans_viewPage;
      ViewPager2 fansViewPage = rootView.findViewById(id);
      if (fansViewPage == null) {
        break missingId;
      }

      id = R.id.go_back;
      LinearLayout goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.tab_fans;
      TabLayout tabFans = rootView.findViewById(id);
      if (tabFans == null) {
        break missingId;
      }

      // The layout's root must be a `LinearLayout` for this cast to succeed.
      return new FragmentMyAttentionBinding((LinearLayout) rootView, fansSpacing, fansTopTab,
          fansViewPage, goBack, tabFans);
    }
    // Reports the full resource name of the last id tried, which is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
