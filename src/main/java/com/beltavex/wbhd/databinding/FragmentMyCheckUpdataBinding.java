/*
 * Binds a layout with a LinearLayout root, one ImageView and four TextViews, and exposes each as a
 * final field. inflate builds the views from fragment_my_check_updata and passes the root to bind.
 * bind looks each child up in a fixed order and throws on the first one not found, naming it. The
 * constructor only stores the views.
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
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class FragmentMyCheckUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView topFuqi;

  /**
   * Bound from the id tv_version_name; the field drops the tv_ prefix that the layout id carries.
   */
  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateTitle;

  /**
   * Four of the five children are TextViews, so the argument order in bind must match this
   * parameter order exactly. The compiler would not catch a swap among them.
   */
  private FragmentMyCheckUpdataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdate, @NonNull ImageView topFuqi, @NonNull TextView versionName,
      @NonNull TextView updateContent, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.topFuqi = topFuqi;
    this.versionName = versionName;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the layout root is returned, then attaches it only when asked; parent
   * must be non-null in that case.
   */
  @NonNull
  public static FragmentMyCheckUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_check_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCheckUpdataBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    // Lookups run in the order btn_update, top_fuqi, tv_version_name, update_content,
    // update_title. If two were missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = (TextView) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.top_fuqi;
      ImageView topFuqi = (ImageView) rootView.findViewById(id);
      if (topFuqi == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionName = (TextView) rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = (TextView) rootView.findViewById(id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = (TextView) rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      return new FragmentMyCheckUpdataBinding((LinearLayout) rootView, btnUpdate, topFuqi,
          versionName, updateContent, updateTitle);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
