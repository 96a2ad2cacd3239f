/*
 * Binds the privacy-settings layout to a CustomSwitchLinearItem and a SettingLinearItem under a
 * LinearLayout root. inflate builds the tree and feeds it to bind, which resolves both ids and
 * throws if either is missing.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.dialog.common.CustomSwitchLinearItem;
import com.beltavex.wbhd.ui.widget.dialog.common.SettingLinearItem;

public final class FragmentMyPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSwitchLinearItem assetSuggestMsg;

  @NonNull
  public final SettingLinearItem itemBlackList;

  private FragmentMyPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchLinearItem assetSuggestMsg,
      @NonNull SettingLinearItem itemBlackList) {
    this.rootView = rootView;
    this.assetSuggestMsg = assetSuggestMsg;
    this.itemBlackList = itemBlackList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. Adding it to parent is
    // done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asset_suggest_msg;
      CustomSwitchLinearItem assetSuggestMsg = rootView.findViewById(id);
      if (assetSuggestMsg == null) {
        break missingId;
      }

      // Reached only when asset_suggest_msg was found, so a failure past this point always reports
      // item_black_list.
      id = R.id.item_black_list;
      SettingLinearItem itemBlackList = rootView.findViewById(id);
      if (itemBlackList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMyPrivacyBinding((LinearLayout) rootView, assetSuggestMsg, itemBlackList);
    }
    // The message carries the resource name of the id that failed; for example, it ends in
    // asset_suggest_msg when the first lookup finds nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
