/*
 * Holds the views of a friend selection row: a RadiusImageView, an ImageView and a TextView.
 * inflate builds R.layout.adapter_select_friend_item and hands the result to bind. bind looks up
 * the three children in order and either returns a complete holder or throws NullPointerException
 * naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterSelectFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView imgFriendHeadPortrait;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvFriendName;

  private AdapterSelectFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView imgFriendHeadPortrait, @NonNull ImageView imgSelect,
      @NonNull TextView tvFriendName) {
    this.rootView = rootView;
    this.imgFriendHeadPortrait = imgFriendHeadPortrait;
    this.imgSelect = imgSelect;
    this.tvFriendName = tvFriendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view unattached while a non-null parent still sets its layout
    // params. Attachment is a separate step just below.
    View root = inflater.inflate(R.layout.adapter_select_friend_item, parent, false);
    if (attachToParent) {
      // Because this call dereferences parent, attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectFriendItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    // id is reassigned before each search, so when a break leaves the block it carries the ID that
    // failed. For example, if only img_select is absent, the message names that resource and
    // tv_friend_name is never looked up.
    missingId: {
      id = R.id.img_friend_head_portrait;
      // Assigning to a RadiusImageView variable casts the found view, so a different widget type
      // under this ID throws ClassCastException instead of breaking out.
      RadiusImageView imgFriendHeadPortrait = rootView.findViewById(id);
      if (imgFriendHeadPortrait == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws after all three lookups have
      // passed.
      return new AdapterSelectFriendItemBinding((ConstraintLayout) rootView,
          imgFriendHeadPortrait, imgSelect, tvFriendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
