/*
 * Binds the reply message row: inflate builds R.layout.adapter_reply_msg_item and bind resolves
 * fourteen child views by ID, then returns a holder with seventeen public view fields. Lookups run
 * in a fixed order and stop at the first missing ID, which is reported by name in a
 * NullPointerException. contentLayout is not looked up; it is the root view itself, so
 * contentLayout and getRoot return the same object. The holder is built in one step, so either
 * every field is set or no instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterReplyMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout replyBox;

  @NonNull
  public final ImageView alreadyAssist;

  @NonNull
  public final LinearLayout assist;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadiusImageView dynamicImage;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final LinearLayout llYidianzan;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView relation;

  @NonNull
  public final FaceView remarkContent;

  @NonNull
  public final FaceView replyContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView typeMsg;

  @NonNull
  public final LinearLayout replyMsg;

  @NonNull
  public final ImageView noAssist;

  @NonNull
  public final FaceView noImage;

  /**
   * Parameters keep the names used during lookup. replayItemReplayBox is stored as replyBox,
   * ivAvatar as avatar, and each tv-prefixed view under the matching field without the prefix.
   */
  private AdapterReplyMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout replayItemReplayBox, @NonNull ImageView alreadyAssist,
      @NonNull LinearLayout assist, @NonNull View bottomBorder,
      @NonNull LinearLayout contentLayout, @NonNull RadiusImageView dynamicImage,
      @NonNull RadiusImageView ivAvatar, @NonNull LinearLayout llYidianzan,
      @NonNull TextView tvNickname, @NonNull TextView tvRelation,
      @NonNull FaceView tvRemarkContent, @NonNull FaceView tvReplyContent,
      @NonNull TextView tvTime, @NonNull TextView tvTypeMsg, @NonNull LinearLayout replyMsg,
      @NonNull ImageView noAssist, @NonNull FaceView noImage) {
    this.rootView = rootView;
    this.replyBox = replayItemReplayBox;
    this.alreadyAssist = alreadyAssist;
    this.assist = assist;
    this.bottomBorder = bottomBorder;
    this.contentLayout = contentLayout;
    this.dynamicImage = dynamicImage;
    this.avatar = ivAvatar;
    this.llYidianzan = llYidianzan;
    this.nickname = tvNickname;
    this.relation = tvRelation;
    this.remarkContent = tvRemarkContent;
    this.replyContent = tvReplyContent;
    this.time = tvTime;
    this.typeMsg = tvTypeMsg;
    this.replyMsg = replyMsg;
    this.noAssist = noAssist;
    this.noImage = noImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReplyMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; a non-null parent only supplies layout params, and
    // the attach happens below when requested.
    View root = inflater.inflate(R.layout.adapter_reply_msg_item, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which needs a non-null parent despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReplyMsgItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    // The order of lookups decides which ID is reported when several views are absent. Only the
    // earliest missing one in this sequence is named.
    missingId: {
      id = R.id.replay_item_replay_box;
      LinearLayout replayItemReplayBox = rootView.findViewById(id);
      if (replayItemReplayBox == null) {
        break missingId;
      }

      id = R.id.reply_already_assist;
      ImageView alreadyAssist = rootView.findViewById(id);
      if (alreadyAssist == null) {
        break missingId;
      }

      id = R.id.reply_assist;
      LinearLayout assist = rootView.findViewById(id);
      if (assist == null) {
        break missingId;
      }

      // The view is typed as plain View, so any widget carrying this ID is accepted. The typed
      // lookups elsewhere throw ClassCastException when the found view has another type.
      id = R.id.reply_bottom_border;
      View bottomBorder = rootView.findViewById(id);
      if (bottomBorder == null) {
        break missingId;
      }

      // There is no lookup and no break here: the root is reused as contentLayout. If the root is
      // not a LinearLayout, ClassCastException is thrown at this point, before the later lookups
      // run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.reply_dynamic_image;
      RadiusImageView dynamicImage = rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      id = R.id.reply_item_avatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The field llYidianzan is filled from R.id.reply_item_has_remark, so field name and
      // resource name differ.
      id = R.id.reply_item_has_remark;
      LinearLayout llYidianzan = rootView.findViewById(id);
      if (llYidianzan == null) {
        break missingId;
      }

      id = R.id.reply_item_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.reply_item_relation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.reply_item_remark_content;
      FaceView tvRemarkContent = rootView.findViewById(id);
      if (tvRemarkContent == null) {
        break missingId;
      }

      id = R.id.reply_item_reply_content;
      FaceView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      // Worked case: if this view is absent, the eleven earlier lookups have already passed, id
      // still holds R.id.reply_item_time, and the exception names that entry. The four later views
      // are never checked.
      id = R.id.reply_item_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.reply_item_type_msg;
      TextView tvTypeMsg = rootView.findViewById(id);
      if (tvTypeMsg == null) {
        break missingId;
      }

      id = R.id.reply_msg;
      LinearLayout replyMsg = rootView.findViewById(id);
      if (replyMsg == null) {
        break missingId;
      }

      id = R.id.reply_no_assist;
      ImageView noAssist = rootView.findViewById(id);
      if (noAssist == null) {
        break missingId;
      }

      id = R.id.reply_no_image;
      FaceView noImage = rootView.findViewById(id);
      if (noImage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout, so both fields refer
      // to the same LinearLayout.
      return new AdapterReplyMsgItemBinding((LinearLayout) rootView, replayItemReplayBox,
          alreadyAssist, assist, bottomBorder, contentLayout, dynamicImage, ivAvatar, llYidianzan,
          tvNickname, tvRelation, tvRemarkContent, tvReplyContent, tvTime, tvTypeMsg, replyMsg,
          noAssist, noImage);
    }
    // The numeric ID is resolved to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
