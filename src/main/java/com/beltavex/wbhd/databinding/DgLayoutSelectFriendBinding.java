/*
 * Gives typed access to the search box, friend list, title and two text views of the select-friend
 * dialog layout. Callers either inflate the layout, which then calls bind, or pass a root inflated
 * elsewhere straight to bind. bind looks up each id in a fixed order and builds the binding only
 * when all five are found; the first lookup that returns null ends the search and raises an
 * exception naming that id.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.dialog.common.ItemEditTextSearchView;

/**
 * View Binding for dg_layout_select_friend.xml
*/
public final class DgLayoutSelectFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemEditTextSearchView itemSearch;

  @NonNull
  public final RecyclerView ryFriend;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  private DgLayoutSelectFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEditTextSearchView itemSearch, @NonNull RecyclerView ryFriend,
      @NonNull TextView tvComplete, @NonNull TextView tvLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemSearch = itemSearch;
    this.ryFriend = ryFriend;
    this.tvComplete = tvComplete;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgLayoutSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLayoutSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's own root rather than parent, which is what bind
    // expects; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dg_layout_select_friend, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly; the one-argument inflate passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLayoutSelectFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw with id still set to the view that was not found.
    missingId: {
      id = R.id.item_search;
      ItemEditTextSearchView itemSearch = rootView.findViewById(id);
      if (itemSearch == null) {
        break missingId;
      }

      id = R.id.ry_friend;
      RecyclerView ryFriend = rootView.findViewById(id);
      if (ryFriend == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all five lookups have passed.
      return new DgLayoutSelectFriendBinding((ConstraintLayout) rootView, itemSearch, ryFriend,
          tvComplete, tvLine, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
