/*
 * Gives typed access to the three child views of the nearby location item layout: a select image
 * and two text views. inflate builds the layout detached, optionally adds it to the parent, and
 * hands it to bind. bind finds each child by id and returns a binding only if all three exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class AdapterLocationNearItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDistrict;

  private AdapterLocationNearItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelect, @NonNull TextView tvDetailAddress,
      @NonNull TextView tvDistrict) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDistrict = tvDistrict;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocationNearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_location_near_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order img_select, tv_detail_address, tv_district. If both text views were
   * missing, only tv_detail_address would appear in the message, since the search stops at the
   * first failure.
   */
  @NonNull
  public static AdapterLocationNearItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_select;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = rootView.findViewById(id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_district;
      TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type fails here with
      // ClassCastException.
      return new AdapterLocationNearItemBinding((ConstraintLayout) rootView, imgSelect,
          tvDetailAddress, tvDistrict);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
