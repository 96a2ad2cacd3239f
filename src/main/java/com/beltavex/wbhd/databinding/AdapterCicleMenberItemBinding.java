/*
 * Holds typed references to the four views of one member list item under a ConstraintLayout root.
 * inflate builds the layout from its resource and passes the root to bind. bind finds img_member,
 * tv_attention, tv_member_introduce and tv_member_name in that order and constructs the binding
 * only when all four exist.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterCicleMenberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView imgMember;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvMemberIntroduce;

  @NonNull
  public final TextView tvMemberName;

  private AdapterCicleMenberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView imgMember, @NonNull TextView tvAttention,
      @NonNull TextView tvMemberIntroduce, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.imgMember = imgMember;
    this.tvAttention = tvAttention;
    this.tvMemberIntroduce = tvMemberIntroduce;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because attachToRoot is false, a given parent only supplies layout params; attachToParent true
   * needs a non-null parent for addView.
   */
  @NonNull
  public static AdapterCicleMenberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_cicle_menber_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCicleMenberItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it naming the view that was not found, for
    // example R.id.tv_attention when only that view is missing.
    int id;
    missingId: {
      id = R.id.img_member;
      RadiusImageView imgMember = rootView.findViewById(id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_member_introduce;
      TextView tvMemberIntroduce = rootView.findViewById(id);
      if (tvMemberIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed, so a missing view
      // is reported before a wrong root type would throw ClassCastException.
      return new AdapterCicleMenberItemBinding((ConstraintLayout) rootView, imgMember, tvAttention,
          tvMemberIntroduce, tvMemberName);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
