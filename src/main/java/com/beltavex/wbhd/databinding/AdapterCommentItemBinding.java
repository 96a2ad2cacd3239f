/*
 * Holds typed references to the views of one comment list item under a ConstraintLayout root,
 * including a BaseRecyclerView, a FaceView and an embedded card kept as a
 * LayoutSelectExpandCardBinding. inflate builds the layout from its resource and hands the root to
 * bind. bind finds each required child in a fixed order and throws at the first missing one;
 * otherwise it passes everything to the private constructor. All fields are final and set once
 * there.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterCommentItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout only after every lookup has succeeded;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView imgCommend;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final RadiusImageView imgPortrait;

  @NonNull
  public final LinearLayout layoutCommentDesc;

  @NonNull
  public final LinearLayout layoutContentLike;

  /**
   * Unlike the other fields this is a binding object, not a view: bind finds the layout_game_card
   * view and wraps it with LayoutSelectExpandCardBinding.bind, so the card's own children are
   * reached through this object.
   */
  @NonNull
  public final LayoutSelectExpandCardBinding layoutGameCard;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final BaseRecyclerView ryReply;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final FaceView tvCommentContent;

  @NonNull
  public final TextView tvCommentLocation;

  @NonNull
  public final TextView tvCommentPublishTime;

  @NonNull
  public final TextView tvCommentReply;

  @NonNull
  public final TextView tvIsAuthorLike;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvPackUp;

  @NonNull
  public final TextView tvRole;

  /**
   * Private, so instances are built only by bind once every lookup has succeeded; arguments are
   * stored as given.
   */
  private AdapterCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView imgCommend, @NonNull ImageView imgLike,
      @NonNull RadiusImageView imgPortrait, @NonNull LinearLayout layoutCommentDesc,
      @NonNull LinearLayout layoutContentLike, @NonNull LayoutSelectExpandCardBinding layoutGameCard,
      @NonNull ConstraintLayout layoutOther, @NonNull BaseRecyclerView ryReply,
      @NonNull TextView tvAuthor, @NonNull FaceView tvCommentContent,
      @NonNull TextView tvCommentLocation, @NonNull TextView tvCommentPublishTime,
      @NonNull TextView tvCommentReply, @NonNull TextView tvIsAuthorLike,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvPackUp, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.imgCommend = imgCommend;
    this.imgLike = imgLike;
    this.imgPortrait = imgPortrait;
    this.layoutCommentDesc = layoutCommentDesc;
    this.layoutContentLike = layoutContentLike;
    this.layoutGameCard = layoutGameCard;
    this.layoutOther = layoutOther;
    this.ryReply = ryReply;
    this.tvAuthor = tvAuthor;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentLocation = tvCommentLocation;
    this.tvCommentPublishTime = tvCommentPublishTime;
    this.tvCommentReply = tvCommentReply;
    this.tvIsAuthorLike = tvIsAuthorLike;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPackUp = tvPackUp;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets it supply layout params without attaching;
   * attachment happens through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentItemBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it identifies the first missing
    // view; with every view up to tv_like_number present but tv_pack_up absent, id holds
    // R.id.tv_pack_up and tv_role is never searched.
    int id;
    missingId: {
      id = R.id.img_commend;
      RadiusImageView imgCommend = rootView.findViewById(id);
      if (imgCommend == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      RadiusImageView imgPortrait = rootView.findViewById(id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.layout_comment_desc;
      LinearLayout layoutCommentDesc = rootView.findViewById(id);
      if (layoutCommentDesc == null) {
        break missingId;
      }

      id = R.id.layout_content_like;
      LinearLayout layoutContentLike = rootView.findViewById(id);
      if (layoutContentLike == null) {
        break missingId;
      }

      id = R.id.layout_game_card;
      // Looked up as a plain View because the view itself is not stored; only its presence is
      // checked before it is handed to the nested binding.
      View layoutGameCard = rootView.findViewById(id);
      if (layoutGameCard == null) {
        break missingId;
      }
      // The nested bind runs in sequence with the other lookups, after layout_game_card is known
      // to be non-null and before layout_other is searched.
      LayoutSelectExpandCardBinding binding_layoutGameCard = LayoutSelectExpandCardBinding.bind(layoutGameCard);

      id = R.id.layout_other;
      ConstraintLayout layoutOther = rootView.findViewById(id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.ry_reply;
      BaseRecyclerView ryReply = rootView.findViewById(id);
      if (ryReply == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      FaceView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_location;
      TextView tvCommentLocation = rootView.findViewById(id);
      if (tvCommentLocation == null) {
        break missingId;
      }

      id = R.id.tv_comment_publish_time;
      TextView tvCommentPublishTime = rootView.findViewById(id);
      if (tvCommentPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      TextView tvCommentReply = rootView.findViewById(id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_is_author_like;
      TextView tvIsAuthorLike = rootView.findViewById(id);
      if (tvIsAuthorLike == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_pack_up;
      TextView tvPackUp = rootView.findViewById(id);
      if (tvPackUp == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the cast here throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdapterCommentItemBinding((ConstraintLayout) rootView, imgCommend, imgLike,
          imgPortrait, layoutCommentDesc, layoutContentLike, binding_layoutGameCard, layoutOther,
          ryReply, tvAuthor, tvCommentContent, tvCommentLocation, tvCommentPublishTime,
          tvCommentReply, tvIsAuthorLike, tvLikeNumber, tvPackUp, tvRole);
    }
    // Turns the numeric id into its resource name so the message names the absent view, e.g.
    // "Missing required view with ID: com.beltavex.wbhd:id/tv_role".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view named stops a layout that lost one of these ids at bind, rather
    // than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
