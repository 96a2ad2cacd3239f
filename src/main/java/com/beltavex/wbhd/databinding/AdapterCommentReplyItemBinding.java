/*
 * Gives adapter code direct typed access to the views of the comment reply item layout. A caller
 * either calls inflate, which builds the layout detached and passes the new root to bind, or calls
 * bind on a root it already has. bind looks up the twenty-one child views by id in a fixed order,
 * wraps the nested game card in its own binding, and builds the object only if every lookup
 * succeeds. The first missing id stops the search and throws a NullPointerException naming that
 * id. The root itself must be a ConstraintLayout.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * The constructor is private and only bind calls it, after checking each view against null, so
 * every field of an existing instance refers to a view that was actually found.
 */
public final class AdapterCommentReplyItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout; outside code reaches it only through getRoot, which returns it
   * with its ConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final RadiusImageView imgPortrait;

  @NonNull
  public final RadiusImageView imgReply;

  @NonNull
  public final LinearLayout layoutCommentDesc;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentLike;

  /**
   * Unlike the other fields this holds a binding, not a view: the game card's subtree gets its own
   * binding object, so its children are reached as layoutGameCard's fields and its top view
   * through layoutGameCard.getRoot().
   */
  @NonNull
  public final LayoutSelectExpandCardBinding layoutGameCard;

  @NonNull
  public final ConstraintLayout layoutLoadMore;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final ProgressBar progressBarLoadingReply;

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
  public final TextView tvExpandReply;

  @NonNull
  public final TextView tvIsAuthorLike;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvPackUp;

  @NonNull
  public final TextView tvRole;

  /**
   * Stores the references as given without checks, because bind has already rejected nulls and
   * cast the root before calling this.
   */
  private AdapterCommentReplyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLike,
      @NonNull RadiusImageView imgPortrait, @NonNull RadiusImageView imgReply,
      @NonNull LinearLayout layoutCommentDesc, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutContentLike, @NonNull LayoutSelectExpandCardBinding layoutGameCard,
      @NonNull ConstraintLayout layoutLoadMore, @NonNull ConstraintLayout layoutOther,
      @NonNull ProgressBar progressBarLoadingReply, @NonNull TextView tvAuthor,
      @NonNull FaceView tvCommentContent, @NonNull TextView tvCommentLocation,
      @NonNull TextView tvCommentPublishTime, @NonNull TextView tvCommentReply,
      @NonNull TextView tvExpandReply, @NonNull TextView tvIsAuthorLike,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvLine, @NonNull TextView tvPackUp,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.imgPortrait = imgPortrait;
    this.imgReply = imgReply;
    this.layoutCommentDesc = layoutCommentDesc;
    this.layoutContent = layoutContent;
    this.layoutContentLike = layoutContentLike;
    this.layoutGameCard = layoutGameCard;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutOther = layoutOther;
    this.progressBarLoadingReply = progressBarLoadingReply;
    this.tvAuthor = tvAuthor;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentLocation = tvCommentLocation;
    this.tvCommentPublishTime = tvCommentPublishTime;
    this.tvCommentReply = tvCommentReply;
    this.tvExpandReply = tvExpandReply;
    this.tvIsAuthorLike = tvIsAuthorLike;
    this.tvLikeNumber = tvLikeNumber;
    this.tvLine = tvLine;
    this.tvPackUp = tvPackUp;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false so parent only supplies layout parameters. When
   * attachToParent is true the root is then added to parent here, which needs a non-null parent.
   * Either way bind resolves the children of the new root before it is returned.
   */
  @NonNull
  public static AdapterCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the whole tree under rootView, and a null result breaks out of the
   * block before the constructor is reached, so later ids are never looked up. For example, if
   * tv_author were absent, id would still hold R.id.tv_author at the break and the exception
   * message would name that resource.
   */
  @NonNull
  public static AdapterCommentReplyItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labelled block can be left only by a break, because its last statement returns; the code
    // after it therefore runs only when a view is missing.
    missingId: {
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

      id = R.id.img_reply;
      RadiusImageView imgReply = rootView.findViewById(id);
      if (imgReply == null) {
        break missingId;
      }

      id = R.id.layout_comment_desc;
      LinearLayout layoutCommentDesc = rootView.findViewById(id);
      if (layoutCommentDesc == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_like;
      LinearLayout layoutContentLike = rootView.findViewById(id);
      if (layoutContentLike == null) {
        break missingId;
      }

      // The game card is fetched as a plain View rather than stored directly, because it is handed
      // to LayoutSelectExpandCardBinding.bind, which resolves that layout's own children.
      id = R.id.layout_game_card;
      View layoutGameCard = rootView.findViewById(id);
      if (layoutGameCard == null) {
        break missingId;
      }
      LayoutSelectExpandCardBinding binding_layoutGameCard = LayoutSelectExpandCardBinding.bind(layoutGameCard);

      id = R.id.layout_load_more;
      ConstraintLayout layoutLoadMore = rootView.findViewById(id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.layout_other;
      ConstraintLayout layoutOther = rootView.findViewById(id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_reply;
      ProgressBar progressBarLoadingReply = rootView.findViewById(id);
      if (progressBarLoadingReply == null) {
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

      id = R.id.tv_expand_reply;
      TextView tvExpandReply = rootView.findViewById(id);
      if (tvExpandReply == null) {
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

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new AdapterCommentReplyItemBinding((ConstraintLayout) rootView, imgLike, imgPortrait,
          imgReply, layoutCommentDesc, layoutContent, layoutContentLike, binding_layoutGameCard,
          layoutLoadMore, layoutOther, progressBarLoadingReply, tvAuthor, tvCommentContent,
          tvCommentLocation, tvCommentPublishTime, tvCommentReply, tvExpandReply, tvIsAuthorLike,
          tvLikeNumber, tvLine, tvPackUp, tvRole);
    }
    // getResourceName converts the numeric id to its package:type/name form, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
