/*
 * Binds the follow-list layout to typed fields for a BaseRecyclerView, a SmartRefreshLayout and a
 * TextView under a LinearLayout root. Callers either use inflate, which builds the tree and hands
 * its root to bind, or call bind on a root they already inflated. bind looks up each child by id
 * and builds the object only once all three are found.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView followList;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView totalNum;

  private FragmentMyFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView followList, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView totalNum) {
    this.rootView = rootView;
    this.followList = followList;
    this.swipeRefresh = swipeRefresh;
    this.totalNum = totalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind needs, because true would
    // return the parent instead. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_my_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFollowListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ry_follow_list;
      BaseRecyclerView followList = rootView.findViewById(id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_follow_list;
      SmartRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.total_num;
      TextView totalNum = rootView.findViewById(id);
      if (totalNum == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyFollowListBinding((LinearLayout) rootView, followList, swipeRefresh,
          totalNum);
    }
    // id still holds the id that was being looked up when the block was left, so if only total_num
    // is missing, the message names that resource rather than an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
