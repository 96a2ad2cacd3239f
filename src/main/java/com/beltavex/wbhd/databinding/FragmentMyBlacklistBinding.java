/*
 * Binds the fragment_my_blacklist layout, whose LinearLayout root must contain a BaseRecyclerView
 * and a SmartRefreshLayout. inflate builds the layout and calls bind, which finds both views in
 * order and builds the binding, or throws naming the first missing id.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @className: FragmentMyBlacklistBinding
 * @packageName: com.beltavex.wbhd.databinding
 */
public final class FragmentMyBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView ryBlacklist;

  @NonNull
  public final SmartRefreshLayout swipeRefreshBlacklist;

  private FragmentMyBlacklistBinding(@NonNull LinearLayout rootView, @NonNull BaseRecyclerView ryBlacklist, @NonNull SmartRefreshLayout swipeRefreshBlacklist) {
    this.rootView = rootView;
    this.ryBlacklist = ryBlacklist;
    this.swipeRefreshBlacklist = swipeRefreshBlacklist;
  }

  @NonNull
  public static FragmentMyBlacklistBinding bind(@NonNull View view) {
    // i tracks the id being looked up, so if ry_blacklist is missing the message names it. If
    // ry_blacklist is found but swipe_refresh_blacklist is not, i has moved on and names
    // swipe_refresh_blacklist instead.
    int i = R.id.ry_blacklist;
    BaseRecyclerView ryBlacklist = view.findViewById(R.id.ry_blacklist);
    if (ryBlacklist != null) {
      i = R.id.swipe_refresh_blacklist;
      SmartRefreshLayout swipeRefreshBlacklist = view.findViewById(R.id.swipe_refresh_blacklist);
      if (swipeRefreshBlacklist != null)
        return new FragmentMyBlacklistBinding((LinearLayout) view, ryBlacklist, swipeRefreshBlacklist);
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentMyBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new LinearLayout root, not parent, is returned and passed to
    // bind.
    View view = inflater.inflate(R.layout.fragment_my_blacklist, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
