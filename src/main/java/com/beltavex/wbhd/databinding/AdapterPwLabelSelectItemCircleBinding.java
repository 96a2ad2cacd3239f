/*
 * Wraps the circle variant of a label row, with an image and a text, in a holder. inflate builds
 * R.layout.adapter_pw_label_select_item_circle and delegates to bind. bind resolves the two
 * children by ID, fails fast on the first one that is missing, and returns the holder.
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

public final class AdapterPwLabelSelectItemCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLabelSingCircle;

  @NonNull
  public final TextView tvCircleContent;

  private AdapterPwLabelSelectItemCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLabelSingCircle, @NonNull TextView tvCircleContent) {
    this.rootView = rootView;
    this.imgLabelSingCircle = imgLabelSingCircle;
    this.tvCircleContent = tvCircleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPwLabelSelectItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a given parent shape the layout params without
    // adding the view. The add is then done explicitly below.
    View root = inflater.inflate(R.layout.adapter_pw_label_select_item_circle, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this branch dereferences it, so callers that pass
      // true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPwLabelSelectItemCircleBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    // Each lookup stores its ID in id before searching. After a break, id therefore still holds
    // the first missing ID, for example R.id.tv_circle_content if only the text view is absent.
    missingId: {
      id = R.id.img_label_sing_circle;
      ImageView imgLabelSingCircle = rootView.findViewById(id);
      if (imgLabelSingCircle == null) {
        break missingId;
      }

      id = R.id.tv_circle_content;
      TextView tvCircleContent = rootView.findViewById(id);
      if (tvCircleContent == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after both child lookups have passed.
      return new AdapterPwLabelSelectItemCircleBinding((ConstraintLayout) rootView,
          imgLabelSingCircle, tvCircleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
