/*
 * Binds a share-to-friend row that has a selection image, a portrait and a name text. inflate
 * creates R.layout.adapter_share_friend_item and passes the root to bind. bind resolves the three
 * children by ID in a fixed order, stops at the first one that is missing, and reports that ID by
 * its resource name.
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

public final class AdapterShareFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final RadiusImageView imgSharePortrait;

  @NonNull
  public final TextView tvShareFriendName;

  private AdapterShareFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelected, @NonNull RadiusImageView imgSharePortrait,
      @NonNull TextView tvShareFriendName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.imgSharePortrait = imgSharePortrait;
    this.tvShareFriendName = tvShareFriendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShareFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only shapes the layout
    // params, and the explicit add below does the attaching.
    View root = inflater.inflate(R.layout.adapter_share_friend_item, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent. Passing true with null throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShareFriendItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    // Lookup order matters for reporting: if both img_selected and tv_share_friend_name are
    // absent, only img_selected is named, because the break happens on the first failure.
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.img_share_portrait;
      // The typed assignment casts the found view, so a non-RadiusImageView under this ID fails
      // with ClassCastException rather than the missing-view error.
      RadiusImageView imgSharePortrait = rootView.findViewById(id);
      if (imgSharePortrait == null) {
        break missingId;
      }

      id = R.id.tv_share_friend_name;
      TextView tvShareFriendName = rootView.findViewById(id);
      if (tvShareFriendName == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The root must itself be a ConstraintLayout for the
      // cast to succeed.
      return new AdapterShareFriendItemBinding((ConstraintLayout) rootView, imgSelected,
          imgSharePortrait, tvShareFriendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
