/*
 * Gives typed, non-null access to every child view of the activity_dynamic_detail layout that the
 * screen's code touches. Both inflate overloads create the root view and pass it to bind. bind
 * looks up forty-eight required children by id in a fixed order and wraps the game-card include in
 * its own binding. It then either builds the object or throws, naming the first id it could not
 * find. Several fields carry names that differ from the ids they were found under, so trace a
 * field back to the XML through the constructor assignments.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBottomLike;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final RadiusImageView imgPortrait;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final RadiusImageView imgTitleBarPortrait;

  @NonNull
  public final LinearLayoutCompat layoutBottomComment;

  @NonNull
  public final LinearLayoutCompat layoutBottomLike;

  @NonNull
  public final LinearLayoutCompat layoutBottomShare;

  /**
   * Despite its layout prefix, layout_click_input is bound as a TextView, and the cast in bind
   * requires the XML to match.
   */
  @NonNull
  public final TextView layoutClickInput;

  @NonNull
  public final LinearLayoutCompat layoutComment;

  /**
   * Bound from id layout_comment_count.
   */
  @NonNull
  public final ConstraintLayout commentCountLayout;

  /**
   * Bound from id layout_coordinator.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound from id layout_desc.
   */
  @NonNull
  public final ConstraintLayout descLayout;

  @NonNull
  public final ConstraintLayout layoutDetailBottom;

  /**
   * Bound from id layout_empty_comment.
   */
  @NonNull
  public final LinearLayout emptyCommentLayout;

  /**
   * A nested binding for the layout_game_card include; its inner views are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final LayoutSelectExpandCardBinding layoutGameCard;

  @NonNull
  public final LinearLayoutCompat layoutLike;

  @NonNull
  public final LinearLayoutCompat layoutLocation;

  /**
   * Bound from id layout_network_error.
   */
  @NonNull
  public final LinearLayout networkErrorLayout;

  /**
   * Bound from id layout_other.
   */
  @NonNull
  public final ConstraintLayout otherLayout;

  /**
   * Bound from id layout_scroll.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  /**
   * Bound from id layout_title_bar as a plain ConstraintLayout. In the circle-member binding, the
   * same id is wrapped in LayoutTitleBarBinding instead.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  /**
   * Bound from id ry_comment_list as a BaseRecyclerView, while the photo list beside it is a plain
   * RecyclerView.
   */
  @NonNull
  public final BaseRecyclerView commentList;

  /**
   * Bound from id ry_photos.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBottomCommendCount;

  @NonNull
  public final TextView tvBottomLike;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Bound from id tv_comment_empty_notice.
   */
  @NonNull
  public final TextView commentEmptyNoticeText;

  /**
   * Typed as FaceView, so the view declared under tv_content must be a FaceView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final FaceView tvContent;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Bound from id tv_error.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvHot;

  /**
   * Bound from id tv_ip; the field name and the id differ.
   */
  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvLikeNumber;

  /**
   * Bound from id tv_location.
   */
  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView tvPackUp;

  /**
   * Bound from id tv_publish_time.
   */
  @NonNull
  public final TextView publishTimeText;

  /**
   * Bound from id tv_publisher.
   */
  @NonNull
  public final TextView publisherText;

  @NonNull
  public final TextView tvTitleBarAttention;

  /**
   * Bound from id tv_title_bar_publisher.
   */
  @NonNull
  public final TextView titleBarPublisherText;

  /**
   * Bound from id tv_total_comment.
   */
  @NonNull
  public final TextView totalCommentText;

  /**
   * Parameters are named after the ids, and bind passes them in the same order as its lookups.
   * Many neighbouring parameters share a type, so swapping two arguments of the same type would
   * compile and quietly cross the fields.
   */
  private ActivityDynamicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgBottomLike, @NonNull ImageView imgError, @NonNull ImageView imgGender,
      @NonNull ImageView imgLike, @NonNull RadiusImageView imgPortrait,
      @NonNull ImageView imgShare, @NonNull RadiusImageView imgTitleBarPortrait,
      @NonNull LinearLayoutCompat layoutBottomComment,
      @NonNull LinearLayoutCompat layoutBottomLike,
      @NonNull LinearLayoutCompat layoutBottomShare, @NonNull TextView layoutClickInput,
      @NonNull LinearLayoutCompat layoutComment,
      @NonNull ConstraintLayout layoutCommentCount, @NonNull CoordinatorLayout layoutCoordinator,
      @NonNull ConstraintLayout layoutDesc, @NonNull ConstraintLayout layoutDetailBottom,
      @NonNull LinearLayout layoutEmptyComment, @NonNull LayoutSelectExpandCardBinding layoutGameCard,
      @NonNull LinearLayoutCompat layoutLike, @NonNull LinearLayoutCompat layoutLocation,
      @NonNull LinearLayout layoutNetworkError, @NonNull ConstraintLayout layoutOther,
      @NonNull LinearLayout layoutScroll, @NonNull LinearLayoutCompat layoutShare,
      @NonNull ConstraintLayout layoutTitleBar, @NonNull BaseRecyclerView ryCommentList,
      @NonNull RecyclerView ryPhotos, @NonNull TextView tvAttention,
      @NonNull TextView tvBottomCommendCount, @NonNull TextView tvBottomLike,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentEmptyNotice,
      @NonNull FaceView tvContent, @NonNull TextView tvDetailTitle, @NonNull TextView tvError,
      @NonNull TextView tvHot, @NonNull TextView tvIp, @NonNull TextView tvLatest,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvLocation, @NonNull TextView tvPackUp,
      @NonNull TextView tvPublishTime, @NonNull TextView tvPublisher,
      @NonNull TextView tvTitleBarAttention, @NonNull TextView tvTitleBarPublisher,
      @NonNull TextView tvTotalComment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBack = imgBack;
    this.imgBottomLike = imgBottomLike;
    this.imgError = imgError;
    this.imgGender = imgGender;
    this.imgLike = imgLike;
    this.imgPortrait = imgPortrait;
    this.imgShare = imgShare;
    this.imgTitleBarPortrait = imgTitleBarPortrait;
    this.layoutBottomComment = layoutBottomComment;
    this.layoutBottomLike = layoutBottomLike;
    this.layoutBottomShare = layoutBottomShare;
    this.layoutClickInput = layoutClickInput;
    this.layoutComment = layoutComment;
    // From here on, several parameters land in fields with different names, for example
    // layoutCommentCount goes to commentCountLayout and tvIp goes to areaText.
    this.commentCountLayout = layoutCommentCount;
    this.coordinatorLayout = layoutCoordinator;
    this.descLayout = layoutDesc;
    this.layoutDetailBottom = layoutDetailBottom;
    this.emptyCommentLayout = layoutEmptyComment;
    this.layoutGameCard = layoutGameCard;
    this.layoutLike = layoutLike;
    this.layoutLocation = layoutLocation;
    this.networkErrorLayout = layoutNetworkError;
    this.otherLayout = layoutOther;
    this.scrollLayout = layoutScroll;
    this.layoutShare = layoutShare;
    this.titleBarLayout = layoutTitleBar;
    this.commentList = ryCommentList;
    this.photoList = ryPhotos;
    this.tvAttention = tvAttention;
    this.tvBottomCommendCount = tvBottomCommendCount;
    this.tvBottomLike = tvBottomLike;
    this.tvCommentCount = tvCommentCount;
    this.commentEmptyNoticeText = tvCommentEmptyNotice;
    this.tvContent = tvContent;
    this.tvDetailTitle = tvDetailTitle;
    this.errorText = tvError;
    this.tvHot = tvHot;
    this.areaText = tvIp;
    this.tvLatest = tvLatest;
    this.tvLikeNumber = tvLikeNumber;
    this.locationText = tvLocation;
    this.tvPackUp = tvPackUp;
    this.publishTimeText = tvPublishTime;
    this.publisherText = tvPublisher;
    this.tvTitleBarAttention = tvTitleBarAttention;
    this.titleBarPublisherText = tvTitleBarPublisher;
    this.totalCommentText = tvTotalComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into layout
    // params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets it build layout params for the root from
    // the XML; the view is added below only on request. Calling with attachToParent true and a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the root has already
    // been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first absence, so only one id is ever reported. For example, if both
    // tv_hot and tv_ip are missing, the message names tv_hot, because it is checked first.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches rootView and its descendants. A view found under the id but of the
      // wrong class throws ClassCastException at the cast rather than the missing-view error
      // below.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bottom_like;
      ImageView imgBottomLike = (ImageView) rootView.findViewById(id);
      if (imgBottomLike == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = (ImageView) rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = (ImageView) rootView.findViewById(id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = (ImageView) rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      // img_portrait and img_title_bar_portrait are both cast to RadiusImageView, unlike the plain
      // ImageView lookups around them.
      id = R.id.img_portrait;
      RadiusImageView imgPortrait = (RadiusImageView) rootView.findViewById(id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = (ImageView) rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_title_bar_portrait;
      RadiusImageView imgTitleBarPortrait = (RadiusImageView) rootView.findViewById(id);
      if (imgTitleBarPortrait == null) {
        break missingId;
      }

      id = R.id.layout_bottom_comment;
      LinearLayoutCompat layoutBottomComment = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutBottomComment == null) {
        break missingId;
      }

      id = R.id.layout_bottom_like;
      LinearLayoutCompat layoutBottomLike = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutBottomLike == null) {
        break missingId;
      }

      id = R.id.layout_bottom_share;
      LinearLayoutCompat layoutBottomShare = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutBottomShare == null) {
        break missingId;
      }

      // The id says layout but the cast is to TextView, matching the field type.
      id = R.id.layout_click_input;
      TextView layoutClickInput = (TextView) rootView.findViewById(id);
      if (layoutClickInput == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayoutCompat layoutComment = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_comment_count;
      ConstraintLayout layoutCommentCount = (ConstraintLayout) rootView.findViewById(id);
      if (layoutCommentCount == null) {
        break missingId;
      }

      id = R.id.layout_coordinator;
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView.findViewById(id);
      if (layoutCoordinator == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      ConstraintLayout layoutDesc = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_detail_bottom;
      ConstraintLayout layoutDetailBottom = (ConstraintLayout) rootView.findViewById(id);
      if (layoutDetailBottom == null) {
        break missingId;
      }

      id = R.id.layout_empty_comment;
      LinearLayout layoutEmptyComment = (LinearLayout) rootView.findViewById(id);
      if (layoutEmptyComment == null) {
        break missingId;
      }

      id = R.id.layout_game_card;
      // The include is fetched as a plain View so that LayoutSelectExpandCardBinding.bind can
      // resolve its own children.
      View layoutGameCard = rootView.findViewById(id);
      if (layoutGameCard == null) {
        break missingId;
      }
      // This nested bind runs before layout_like and every later id are checked. Any failure it
      // raises surfaces ahead of a missing view further down this list.
      LayoutSelectExpandCardBinding binding_layoutGameCard = LayoutSelectExpandCardBinding.bind(layoutGameCard);

      id = R.id.layout_like;
      LinearLayoutCompat layoutLike = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayoutCompat layoutLocation = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      LinearLayout layoutNetworkError = (LinearLayout) rootView.findViewById(id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.layout_other;
      ConstraintLayout layoutOther = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      LinearLayout layoutScroll = (LinearLayout) rootView.findViewById(id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      // The XML for this screen must declare layout_title_bar on a ConstraintLayout or a subclass
      // for this cast to succeed.
      ConstraintLayout layoutTitleBar = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.ry_comment_list;
      // BaseRecyclerView is cast here, so swapping the XML element to a plain RecyclerView would
      // break binding.
      BaseRecyclerView ryCommentList = (BaseRecyclerView) rootView.findViewById(id);
      if (ryCommentList == null) {
        break missingId;
      }

      id = R.id.ry_photos;
      RecyclerView ryPhotos = (RecyclerView) rootView.findViewById(id);
      if (ryPhotos == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = (TextView) rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_bottom_commend_count;
      TextView tvBottomCommendCount = (TextView) rootView.findViewById(id);
      if (tvBottomCommendCount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_like;
      TextView tvBottomLike = (TextView) rootView.findViewById(id);
      if (tvBottomLike == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = (TextView) rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_empty_notice;
      TextView tvCommentEmptyNotice = (TextView) rootView.findViewById(id);
      if (tvCommentEmptyNotice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The FaceView cast makes the element type under tv_content part of this binding's contract
      // with the layout file.
      FaceView tvContent = (FaceView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = (TextView) rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      // The view under tv_ip is stored in areaText by the constructor.
      id = R.id.tv_ip;
      TextView tvIp = (TextView) rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_latest;
      TextView tvLatest = (TextView) rootView.findViewById(id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = (TextView) rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_pack_up;
      TextView tvPackUp = (TextView) rootView.findViewById(id);
      if (tvPackUp == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = (TextView) rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = (TextView) rootView.findViewById(id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_attention;
      TextView tvTitleBarAttention = (TextView) rootView.findViewById(id);
      if (tvTitleBarAttention == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_publisher;
      TextView tvTitleBarPublisher = (TextView) rootView.findViewById(id);
      if (tvTitleBarPublisher == null) {
        break missingId;
      }

      // tv_total_comment is the last lookup. Reaching the return below means all forty-eight
      // children were found and cast.
      id = R.id.tv_total_comment;
      TextView tvTotalComment = (TextView) rootView.findViewById(id);
      if (tvTotalComment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here even with every child present. Arguments follow the constructor's parameter order
      // exactly.
      return new ActivityDynamicDetailBinding((ConstraintLayout) rootView, appBarLayout, imgBack,
          imgBottomLike, imgError, imgGender, imgLike, imgPortrait, imgShare, imgTitleBarPortrait,
          layoutBottomComment, layoutBottomLike, layoutBottomShare, layoutClickInput, layoutComment,
          layoutCommentCount, layoutCoordinator, layoutDesc, layoutDetailBottom, layoutEmptyComment,
          binding_layoutGameCard, layoutLike, layoutLocation, layoutNetworkError, layoutOther,
          layoutScroll, layoutShare, layoutTitleBar, ryCommentList, ryPhotos, tvAttention,
          tvBottomCommendCount, tvBottomLike, tvCommentCount, tvCommentEmptyNotice, tvContent,
          tvDetailTitle, tvError, tvHot, tvIp, tvLatest, tvLikeNumber, tvLocation, tvPackUp,
          tvPublishTime, tvPublisher, tvTitleBarAttention, tvTitleBarPublisher, tvTotalComment);
    }
    // getResourceName yields a name of the form package:type/entry, so the message names the id,
    // such as tv_total_comment, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding. Every public field of a
    // returned object is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
