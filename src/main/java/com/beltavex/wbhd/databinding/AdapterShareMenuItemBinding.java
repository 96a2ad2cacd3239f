/*
 * Holds the views of a share menu entry: an icon ImageView and a description TextView. inflate
 * creates R.layout.adapter_share_menu_item and delegates to bind. bind finds both children by ID
 * and throws NullPointerException naming the first one that is absent.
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

public final class AdapterShareMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShareMenu;

  @NonNull
  public final TextView tvShareDesc;

  private AdapterShareMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShareMenu, @NonNull TextView tvShareDesc) {
    this.rootView = rootView;
    this.imgShareMenu = imgShareMenu;
    this.tvShareDesc = tvShareDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShareMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attachment, while a non-null parent still supplies layout params to
    // the root.
    View root = inflater.inflate(R.layout.adapter_share_menu_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since this call uses it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShareMenuItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported below.
    int id;
    // A successful path returns inside the block. Falling out of it means id names the view that
    // was not found, which is then turned into a resource name for the message.
    missingId: {
      id = R.id.img_share_menu;
      ImageView imgShareMenu = rootView.findViewById(id);
      if (imgShareMenu == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      TextView tvShareDesc = rootView.findViewById(id);
      if (tvShareDesc == null) {
        break missingId;
      }

      return new AdapterShareMenuItemBinding((ConstraintLayout) rootView, imgShareMenu,
          tvShareDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
