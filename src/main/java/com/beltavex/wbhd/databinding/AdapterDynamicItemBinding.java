/*
 * Gives adapter code typed access to the twenty child views of the dynamic item layout, plus the
 * root. inflate creates the layout without attaching it, adds it to the parent when asked, and
 * passes the root to bind; bind can also take a root the caller already has. Each child is located
 * by id in a fixed order, and the game card is bound through its own nested binding. The object is
 * built only after all lookups succeed; otherwise a NullPointerException names the first id that
 * was not found. The root must be a ConstraintLayout.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * No public constructor exists, so instances come only from bind, and each field refers to a view
 * that the lookup actually found.
 */
public final class AdapterDynamicItemBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout, private and final; callers get it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RadiusImageView imgPortrait;

  @NonNull
  public final LinearLayoutCompat layoutComment;

  /**
   * Holds the binding for the included game card, not a view, so that card's children are read
   * through this object's fields and its top view through its getRoot.
   */
  @NonNull
  public final LayoutSelectExpandCardBinding layoutGameCard;

  @NonNull
  public final LinearLayoutCompat layoutLike;

  @NonNull
  public final LinearLayoutCompat layoutLocation;

  @NonNull
  public final ConstraintLayout layoutOther;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  /**
   * Set from the view whose id is ry_photos, so this field name does not match its id; searching
   * layout files by the field name will not find the view.
   */
  @NonNull
  public final RecyclerView photosRecycler;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final FaceView tvContent;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPackUp;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvPublisher;

  /**
   * Plain assignment of the already checked references; the null checks and the root cast both
   * happen in bind before this is called.
   */
  private AdapterDynamicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGender,
      @NonNull ImageView imgLike, @NonNull ImageView imgMore,
      @NonNull RadiusImageView imgPortrait, @NonNull LinearLayoutCompat layoutComment,
      @NonNull LayoutSelectExpandCardBinding layoutGameCard,
      @NonNull LinearLayoutCompat layoutLike, @NonNull LinearLayoutCompat layoutLocation,
      @NonNull ConstraintLayout layoutOther, @NonNull LinearLayoutCompat layoutShare,
      @NonNull RecyclerView photosRecycler, @NonNull TextView tvAttention,
      @NonNull TextView tvCommentCount, @NonNull FaceView tvContent, @NonNull TextView tvIp,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvLocation, @NonNull TextView tvPackUp,
      @NonNull TextView tvPublishTime, @NonNull TextView tvPublisher) {
    this.rootView = rootView;
    this.imgGender = imgGender;
    this.imgLike = imgLike;
    this.imgMore = imgMore;
    this.imgPortrait = imgPortrait;
    this.layoutComment = layoutComment;
    this.layoutGameCard = layoutGameCard;
    this.layoutLike = layoutLike;
    this.layoutLocation = layoutLocation;
    this.layoutOther = layoutOther;
    this.layoutShare = layoutShare;
    this.photosRecycler = photosRecycler;
    this.tvAttention = tvAttention;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvIp = tvIp;
    this.tvLikeNumber = tvLikeNumber;
    this.tvLocation = tvLocation;
    this.tvPackUp = tvPackUp;
    this.tvPublishTime = tvPublishTime;
    this.tvPublisher = tvPublisher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets parent provide layout parameters without adding the
   * view. attachToParent true then adds it explicitly and requires a non-null parent. The new root
   * always goes through bind before being returned.
   */
  @NonNull
  public static AdapterDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups stop at the first null, so the thrown message names only that view even if several
   * are missing. For example, with both img_more and tv_ip absent, only img_more is reported,
   * because it is searched earlier.
   */
  @NonNull
  public static AdapterDynamicItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Because the block ends with a return, execution reaches the statements after it only by a
    // break on a missing view.
    missingId: {
      id = R.id.img_gender;
      ImageView imgGender = rootView.findViewById(id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      RadiusImageView imgPortrait = rootView.findViewById(id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayoutCompat layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      // Fetched as a plain View and passed to LayoutSelectExpandCardBinding.bind, which resolves
      // that included layout's own children.
      id = R.id.layout_game_card;
      View layoutGameCard = rootView.findViewById(id);
      if (layoutGameCard == null) {
        break missingId;
      }
      LayoutSelectExpandCardBinding binding_layoutGameCard = LayoutSelectExpandCardBinding.bind(layoutGameCard);

      id = R.id.layout_like;
      LinearLayoutCompat layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayoutCompat layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_other;
      ConstraintLayout layoutOther = rootView.findViewById(id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.ry_photos;
      RecyclerView photosRecycler = rootView.findViewById(id);
      if (photosRecycler == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FaceView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_pack_up;
      TextView tvPackUp = rootView.findViewById(id);
      if (tvPackUp == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = rootView.findViewById(id);
      if (tvPublisher == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
      // though every child lookup succeeded.
      return new AdapterDynamicItemBinding((ConstraintLayout) rootView, imgGender, imgLike, imgMore,
          imgPortrait, layoutComment, binding_layoutGameCard, layoutLike, layoutLocation,
          layoutOther, layoutShare, photosRecycler, tvAttention, tvCommentCount, tvContent, tvIp,
          tvLikeNumber, tvLocation, tvPackUp, tvPublishTime, tvPublisher);
    }
    // Turns the int id left by the failed lookup into its package:type/name resource name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
