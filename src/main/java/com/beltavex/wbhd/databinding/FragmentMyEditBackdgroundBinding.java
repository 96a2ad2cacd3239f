/*
 * Binds a layout with a ConstraintLayout root holding two TextViews and an ImageView. inflate
 * builds the views from fragment_my_edit_backdground and hands the root to bind. bind looks up
 * bg_go_back, show_images and sure_bg_image in that order and throws naming the first that is
 * absent. Otherwise it stores all three through the private constructor.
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

public final class FragmentMyEditBackdgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bgGoBack;

  @NonNull
  public final ImageView showImages;

  @NonNull
  public final TextView sureBgImage;

  /**
   * bgGoBack and sureBgImage are both TextViews, so their positions in the call from bind must
   * match these parameters, or each is bound to the other's view without a compile error.
   */
  private FragmentMyEditBackdgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgGoBack, @NonNull ImageView showImages, @NonNull TextView sureBgImage) {
    this.rootView = rootView;
    this.bgGoBack = bgGoBack;
    this.showImages = showImages;
    this.sureBgImage = sureBgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentMyEditBackdgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_edit_backdground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEditBackdgroundBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      id = R.id.bg_go_back;
      TextView bgGoBack = (TextView) rootView.findViewById(id);
      if (bgGoBack == null) {
        break missingId;
      }

      id = R.id.show_images;
      ImageView showImages = (ImageView) rootView.findViewById(id);
      if (showImages == null) {
        break missingId;
      }

      id = R.id.sure_bg_image;
      TextView sureBgImage = (TextView) rootView.findViewById(id);
      if (sureBgImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children were found.
      return new FragmentMyEditBackdgroundBinding((ConstraintLayout) rootView, bgGoBack, showImages,
          sureBgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
