/*
 * Binds the message-list fragment layout to five typed view fields plus its `ConstraintLayout`
 * root. `inflate` creates the tree from `R.layout.fragment_message_list` and defers to `bind`.
 * `bind` looks up each child by id in a fixed order and builds the binding only if every lookup
 * succeeds. Otherwise it throws a `NullPointerException` that names the missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conMessageNotice;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ConstraintLayout messageNoticeClose;

  @NonNull
  public final TextView messageNoticeOpen;

  @NonNull
  public final SmartRefreshLayout msgRefresh;

  /**
   * Private, so callers must go through `inflate` or `bind`, which guarantee every argument is
   * non-null.
   */
  private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conMessageNotice, @NonNull RecyclerView messageList,
      @NonNull ConstraintLayout messageNoticeClose, @NonNull TextView messageNoticeOpen,
      @NonNull SmartRefreshLayout msgRefresh) {
    this.rootView = rootView;
    this.conMessageNotice = conMessageNotice;
    this.messageList = messageList;
    this.messageNoticeClose = messageNoticeClose;
    this.messageNoticeOpen = messageNoticeOpen;
    this.msgRefresh = msgRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach. When
    // `attachToParent` is true, a null `parent` fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Records which id was requested last, so the error path after the labeled block knows which
    // lookup failed.
    int id;
    missingId: {
      // `findViewById` searches `rootView` and its descendants, and each null result jumps
      // straight to the error path below.
      id = R.id.con_message_notice;
      ConstraintLayout conMessageNotice = rootView.findViewById(id);
      if (conMessageNotice == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_notice_close;
      ConstraintLayout messageNoticeClose = rootView.findViewById(id);
      if (messageNoticeClose == null) {
        break missingId;
      }

      id = R.id.message_notice_open;
      TextView messageNoticeOpen = rootView.findViewById(id);
      if (messageNoticeOpen == null) {
        break missingId;
      }

      id = R.id.msg_refresh;
      SmartRefreshLayout msgRefresh = rootView.findViewById(id);
      if (msgRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a `ConstraintLayout`, or a
      // `ClassCastException` is thrown.
      return new FragmentMessageListBinding((ConstraintLayout) rootView, conMessageNotice,
          messageList, messageNoticeClose, messageNoticeOpen, msgRefresh);
    }
    // Uses the last assigned id, so the message names only the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
