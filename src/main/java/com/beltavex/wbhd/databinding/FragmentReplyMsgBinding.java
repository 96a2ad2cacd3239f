/*
 * Binds the reply-message layout to a BaseRecyclerView and a SmartRefreshLayout under a
 * LinearLayout root. inflate builds the tree from fragment_reply_msg and passes it to bind. bind
 * resolves ry_reply_msg, then swipe_refresh_reply_msg, and throws naming the first one not found.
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

public final class FragmentReplyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView replyList;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  private FragmentReplyMsgBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView replyList, @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.replyList = replyList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root for bind. With attachToParent true, the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reply_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ry_reply_msg;
      BaseRecyclerView replyList = rootView.findViewById(id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_reply_msg;
      SmartRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Both views were found here; the cast requires the layout root to be a LinearLayout.
      return new FragmentReplyMsgBinding((LinearLayout) rootView, replyList, swipeRefresh);
    }
    // If only the refresh layout is missing, id still holds swipe_refresh_reply_msg, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
