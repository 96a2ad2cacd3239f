/*
 * Connects the activity_dynamic_photo_preview layout to typed references. Twelve fields come from
 * id lookups, while layoutRoot is the root view itself. inflate builds the tree and optionally
 * adds it to a parent, then defers to bind. bind checks each id in a fixed order and either
 * constructs the binding or throws with the name of the first missing id. Each field is final and
 * set once by the private constructor, which is reachable only after every lookup has succeeded.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityDynamicPhotoPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor receives the same object as layoutRoot, so the two fields
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final QMUIRadiusImageView imgTitleBarPortrait;

  @NonNull
  public final LinearLayoutCompat layoutComment;

  @NonNull
  public final LinearLayoutCompat layoutLike;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitleBarPublisher;

  /**
   * Private so that a binding is only produced by bind. By then every looked-up view is non-null
   * and layoutRoot equals rootView.
   */
  private ActivityDynamicPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView imgLike, @NonNull ImageView imgShare,
      @NonNull QMUIRadiusImageView imgTitleBarPortrait, @NonNull LinearLayoutCompat layoutComment,
      @NonNull LinearLayoutCompat layoutLike, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayoutCompat layoutShare, @NonNull ConstraintLayout layoutTitleBar,
      @NonNull TextView tvCommentCount, @NonNull TextView tvLikeNumber,
      @NonNull TextView tvPosition, @NonNull TextView tvTitleBarPublisher) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imgLike = imgLike;
    this.imgShare = imgShare;
    this.imgTitleBarPortrait = imgTitleBarPortrait;
    this.layoutComment = layoutComment;
    this.layoutLike = layoutLike;
    this.layoutRoot = layoutRoot;
    this.layoutShare = layoutShare;
    this.layoutTitleBar = layoutTitleBar;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPosition = tvPosition;
    this.tvTitleBarPublisher = tvTitleBarPublisher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root without parent-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the value passed to bind is the layout root and not
    // the parent. The parent, when given, is used only for generating layout params.
    View root = inflater.inflate(R.layout.activity_dynamic_photo_preview, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException at this
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicPhotoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The labelled block lets any failed lookup skip straight to the error path with id still
    // holding the failing view's id. Checks run top to bottom, so if fl_content and tv_position
    // are both missing, fl_content is reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_title_bar_portrait;
      QMUIRadiusImageView imgTitleBarPortrait = rootView.findViewById(id);
      if (imgTitleBarPortrait == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayoutCompat layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayoutCompat layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      // Not found by id: the root itself is cast. id is not updated here, so a root of another
      // type causes a ClassCastException rather than the missing-view error. If it were updated, a
      // later failure would still overwrite it before any break.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_publisher;
      TextView tvTitleBarPublisher = rootView.findViewById(id);
      if (tvTitleBarPublisher == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object already stored in layoutRoot.
      return new ActivityDynamicPhotoPreviewBinding((ConstraintLayout) rootView, flContent, imgLike,
          imgShare, imgTitleBarPortrait, layoutComment, layoutLike, layoutRoot, layoutShare,
          layoutTitleBar, tvCommentCount, tvLikeNumber, tvPosition, tvTitleBarPublisher);
    }
    // Resolves the int id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers receive all thirteen views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
