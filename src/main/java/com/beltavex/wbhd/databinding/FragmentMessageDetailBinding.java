/*
 * Wraps the message-detail fragment layout. `inflate` builds the view tree from
 * `R.layout.fragment_message_detail` and passes the root to `bind`, which finds nine child views
 * by id and stores them, with the root, in final fields. Callers then use these fields and
 * `getRoot` instead of repeated `findViewById` calls. `bind` throws a `NullPointerException` that
 * names the first id it cannot find, so every field is non-null in any instance that exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to `bind`, and `getRoot` returns it. The cast in `bind` throws
   * `ClassCastException` unless the layout's root is a `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatBack;

  @NonNull
  public final ImageView chatMore;

  @NonNull
  public final ConstraintLayout conInput;

  @NonNull
  public final ConstraintLayout conUserInfo;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout msgRefresh;

  @NonNull
  public final ConstraintLayout titleBarMessage;

  @NonNull
  public final TextView toUserName;

  @NonNull
  public final TextView tvAttention;

  /**
   * Private, so the only way to create an instance is `bind`, after each lookup has returned a
   * view.
   */
  private FragmentMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatBack, @NonNull ImageView chatMore,
      @NonNull ConstraintLayout conInput, @NonNull ConstraintLayout conUserInfo,
      @NonNull RecyclerView messageList, @NonNull SmartRefreshLayout msgRefresh,
      @NonNull ConstraintLayout titleBarMessage, @NonNull TextView toUserName,
      @NonNull TextView tvAttention) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.chatMore = chatMore;
    this.conInput = conInput;
    this.conUserInfo = conUserInfo;
    this.messageList = messageList;
    this.msgRefresh = msgRefresh;
    this.titleBarMessage = titleBarMessage;
    this.toUserName = toUserName;
    this.tvAttention = tvAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from it. `false` stops the
    // inflater from attaching it, because the attach happens below only on request. If
    // `attachToParent` is true, `parent` must not be null, since `addView` is called on it.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so that after a `break` out of the labeled block the
    // message can name the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several views are absent,
      // only the earliest in this sequence is reported.
      id = R.id.chat_back;
      ConstraintLayout chatBack = rootView.findViewById(id);
      if (chatBack == null) {
        break missingId;
      }

      id = R.id.chat_more;
      ImageView chatMore = rootView.findViewById(id);
      if (chatMore == null) {
        break missingId;
      }

      id = R.id.con_input;
      ConstraintLayout conInput = rootView.findViewById(id);
      if (conInput == null) {
        break missingId;
      }

      id = R.id.con_user_info;
      ConstraintLayout conUserInfo = rootView.findViewById(id);
      if (conUserInfo == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.msg_refresh;
      SmartRefreshLayout msgRefresh = rootView.findViewById(id);
      if (msgRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar_message;
      ConstraintLayout titleBarMessage = rootView.findViewById(id);
      if (titleBarMessage == null) {
        break missingId;
      }

      id = R.id.to_user_name;
      TextView toUserName = rootView.findViewById(id);
      if (toUserName == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new FragmentMessageDetailBinding((ConstraintLayout) rootView, chatBack, chatMore,
          conInput, conUserInfo, messageList, msgRefresh, titleBarMessage, toUserName, tvAttention);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
