/*
 * Binds the fragment_share_friend_select layout: inflate builds the view tree, and bind finds the
 * ry_friend BaseRecyclerView under the LinearLayout root and keeps both in final fields for the
 * caller.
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

public final class FragmentShareFriendSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView ryFriend;

  private FragmentShareFriendSelectBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView ryFriend) {
    this.rootView = rootView;
    this.ryFriend = ryFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareFriendSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater only takes layout parameters
    // from it and returns this layout's own root; adding it to the parent happens in the next
    // step, and only on request.
    View root = inflater.inflate(R.layout.fragment_share_friend_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareFriendSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block to the throw below. The label can share its
    // name with the later String because Java keeps labels apart from variables.
    missingId: {
      id = R.id.ry_friend;
      BaseRecyclerView ryFriend = rootView.findViewById(id);
      if (ryFriend == null) {
        break missingId;
      }

      return new FragmentShareFriendSelectBinding((LinearLayout) rootView, ryFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
