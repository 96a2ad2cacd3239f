/*
 * Builds the holder for one row layout that pairs an image with a text. inflate creates the view
 * tree from R.layout.adapter_publish_label_select_item and passes it to bind. bind finds both
 * child views by ID and keeps them, with the root, in final fields.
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

public final class AdapterPublishLabelSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLabelSign;

  @NonNull
  public final TextView tvLabelContent;

  private AdapterPublishLabelSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLabelSign, @NonNull TextView tvLabelContent) {
    this.rootView = rootView;
    this.imgLabelSign = imgLabelSign;
    this.tvLabelContent = tvLabelContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPublishLabelSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies the layout params. Attaching happens below only when the caller asks for it.
    View root = inflater.inflate(R.layout.adapter_publish_label_select_item, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must not be null in that case or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPublishLabelSelectItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the view that was not found.
    // When every lookup succeeds, the method returns from inside the block and the throw is never
    // reached.
    missingId: {
      id = R.id.img_label_sign;
      ImageView imgLabelSign = rootView.findViewById(id);
      if (imgLabelSign == null) {
        break missingId;
      }

      id = R.id.tv_label_content;
      TextView tvLabelContent = rootView.findViewById(id);
      if (tvLabelContent == null) {
        break missingId;
      }

      return new AdapterPublishLabelSelectItemBinding((ConstraintLayout) rootView, imgLabelSign,
          tvLabelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
