/*
 * Gives typed access to the views of the select-location dialog layout: a loading image, a search
 * box, a permission area, a results list and four text views. inflate builds the view tree and
 * passes its root to bind, which can also be called on a root inflated elsewhere. bind checks
 * eight ids one after another and throws on the first that returns null. The root is stored twice,
 * as rootView and as container.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.dialog.common.ItemEditTextSearchView;

/**
 * View Binding for dg_layout_select_location.xml
*/
public final class DgLayoutSelectLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ItemEditTextSearchView itemSearch;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rySearch;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  private DgLayoutSelectLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLoading, @NonNull ItemEditTextSearchView itemSearch,
      @NonNull LinearLayout layoutPermission, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rySearch, @NonNull TextView tvComplete, @NonNull TextView tvLine,
      @NonNull TextView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.itemSearch = itemSearch;
    this.layoutPermission = layoutPermission;
    this.container = container;
    this.rySearch = rySearch;
    this.tvComplete = tvComplete;
    this.tvLine = tvLine;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgLayoutSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgLayoutSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's own root rather than parent; the parent still
    // supplies layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.dg_layout_select_location, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // one-argument inflate avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgLayoutSelectLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block on a null lookup skips the return and reaches the throw
    // below with id naming the absent view; for example, if both tv_line and tv_title are absent,
    // the message names tv_line because it is checked first.
    missingId: {
      id = R.id.img_loading;
      ImageView imgLoading = rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.item_search;
      ItemEditTextSearchView itemSearch = rootView.findViewById(id);
      if (itemSearch == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = rootView.findViewById(id);
      if (layoutPermission == null) {
        break missingId;
      }

      // container is taken from the root itself rather than by id, so it needs no null check and
      // refers to the same object as rootView and getRoot.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ry_search;
      RecyclerView rySearch = rootView.findViewById(id);
      if (rySearch == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so by this point it cannot fail; both
      // constructor arguments receive the same root object.
      return new DgLayoutSelectLocationBinding((ConstraintLayout) rootView, imgLoading, itemSearch,
          layoutPermission, container, rySearch, tvComplete, tvLine, tvOpen, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
