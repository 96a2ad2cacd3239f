/*
 * Binds the adapter_assist_msg_item layout: a border view, a FaceView, two RadiusImageView images,
 * five text views and a LinearLayout container. inflate creates the tree and calls bind, which
 * checks each required child in turn. bind stops at the first child that is missing and throws,
 * naming it; otherwise it passes all of them to the private constructor. The root LinearLayout is
 * exposed twice, through getRoot and as rootLayout.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterAssistMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomBorder;

  /**
   * Same object as the root view; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FaceView contentView;

  @NonNull
  public final RadiusImageView dynamicImage;

  @NonNull
  public final RadiusImageView itemAvatar;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemDelValue;

  @NonNull
  public final LinearLayout itemIsDeleted;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemRelation;

  @NonNull
  public final TextView itemTime;

  private AdapterAssistMsgItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomBorder,
      @NonNull LinearLayout rootLayout, @NonNull FaceView contentView,
      @NonNull RadiusImageView dynamicImage, @NonNull RadiusImageView itemAvatar,
      @NonNull TextView itemContent, @NonNull TextView itemDelValue,
      @NonNull LinearLayout itemIsDeleted, @NonNull TextView itemName,
      @NonNull TextView itemRelation, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.dynamicImage = dynamicImage;
    this.itemAvatar = itemAvatar;
    this.itemContent = itemContent;
    this.itemDelValue = itemDelValue;
    this.itemIsDeleted = itemIsDeleted;
    this.itemName = itemName;
    this.itemRelation = itemRelation;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAssistMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off, so parent only supplies layout params. addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_assist_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAssistMsgItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.assist_bottom_border;
      // bottomBorder is kept as a plain View, so no cast is needed and a view of any class with
      // this id is accepted.
      View bottomBorder = rootView.findViewById(id);
      if (bottomBorder == null) {
        break missingId;
      }

      // The cast of the root sits between lookups. If the root is not a LinearLayout,
      // ClassCastException is thrown after assist_bottom_border is found but before the other
      // children are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.assist_content;
      // If the view with this id is not a FaceView, the cast throws ClassCastException instead of
      // reaching the missing-view error.
      FaceView contentView = (FaceView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.assist_dynamic_image;
      RadiusImageView dynamicImage = (RadiusImageView) rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      id = R.id.assist_item_avatar;
      RadiusImageView itemAvatar = (RadiusImageView) rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.assist_item_content;
      TextView itemContent = (TextView) rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.assist_item_del_value;
      TextView itemDelValue = (TextView) rootView.findViewById(id);
      if (itemDelValue == null) {
        break missingId;
      }

      id = R.id.assist_item_is_del;
      LinearLayout itemIsDeleted = (LinearLayout) rootView.findViewById(id);
      if (itemIsDeleted == null) {
        break missingId;
      }

      id = R.id.assist_item_name;
      TextView itemName = (TextView) rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.assist_item_relation;
      TextView itemRelation = (TextView) rootView.findViewById(id);
      if (itemRelation == null) {
        break missingId;
      }

      id = R.id.assist_item_time;
      TextView itemTime = (TextView) rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      // Argument order must match the constructor: the root is passed first as rootView and again
      // third as rootLayout.
      return new AdapterAssistMsgItemBinding((LinearLayout) rootView, bottomBorder, rootLayout,
          contentView, dynamicImage, itemAvatar, itemContent, itemDelValue, itemIsDeleted, itemName,
          itemRelation, itemTime);
    }
    // Reached only through a break, so id names the first missing view. For example, it holds
    // R.id.assist_item_time if every other child was found; getResourceName gives its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
