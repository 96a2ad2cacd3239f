/*
 * Binds the adapter_action_menu_item layout, whose only required child is the img_action_menu
 * image. inflate builds the tree and calls bind. bind either returns a binding holding the root
 * and that image or throws, naming the missing id.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class AdapterActionMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMenuImage;

  private AdapterActionMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionMenuImage) {
    this.rootView = rootView;
    this.actionMenuImage = actionMenuImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and attaching goes through addView, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_action_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActionMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    // With one lookup, the id at the throw is always R.id.img_action_menu.
    missingId: {
      id = R.id.img_action_menu;
      ImageView actionMenuImage = (ImageView) rootView.findViewById(id);
      if (actionMenuImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterActionMenuItemBinding((ConstraintLayout) rootView, actionMenuImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
