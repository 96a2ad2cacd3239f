/*
 * Binds the notification-settings layout to eight CustomSwitchLinearItem fields under a
 * LinearLayout root. inflate creates the view tree from fragment_my_msg_noticy, optionally adds it
 * to a parent, and passes it to bind. bind resolves the eight ids in a fixed order and returns a
 * binding only when every one resolves; otherwise it throws. The fields are final and set once in
 * the private constructor, so a binding always refers to the views of the tree it was built from.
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

public final class FragmentMyMsgNoticyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each switch field is non-null after construction, because bind returns only after all of its
   * lookups succeeded.
   */
  @NonNull
  public final CustomSwitchLinearItem assetSwitch;

  @NonNull
  public final CustomSwitchLinearItem assistSwitch;

  @NonNull
  public final CustomSwitchLinearItem attentionSwitch;

  @NonNull
  public final CustomSwitchLinearItem chatSwitch;

  @NonNull
  public final CustomSwitchLinearItem fanSwitch;

  @NonNull
  public final CustomSwitchLinearItem hotTrendSwitch;

  @NonNull
  public final CustomSwitchLinearItem remarkSwitch;

  @NonNull
  public final CustomSwitchLinearItem systemSwitch;

  private FragmentMyMsgNoticyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitchLinearItem assetSwitch, @NonNull CustomSwitchLinearItem assistSwitch,
      @NonNull CustomSwitchLinearItem attentionSwitch, @NonNull CustomSwitchLinearItem chatSwitch,
      @NonNull CustomSwitchLinearItem fanSwitch, @NonNull CustomSwitchLinearItem hotTrendSwitch,
      @NonNull CustomSwitchLinearItem remarkSwitch, @NonNull CustomSwitchLinearItem systemSwitch) {
    this.rootView = rootView;
    this.assetSwitch = assetSwitch;
    this.assistSwitch = assistSwitch;
    this.attentionSwitch = attentionSwitch;
    this.chatSwitch = chatSwitch;
    this.fanSwitch = fanSwitch;
    this.hotTrendSwitch = hotTrendSwitch;
    this.remarkSwitch = remarkSwitch;
    this.systemSwitch = systemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMsgNoticyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, which bind needs; with
    // true it would return the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_my_msg_noticy, parent, false);
    // When attachToParent is true, parent has to be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMsgNoticyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, and findViewById searches the whole subtree under
      // rootView, so a switch may sit at any depth.
      id = R.id.asset_switch;
      CustomSwitchLinearItem assetSwitch = rootView.findViewById(id);
      if (assetSwitch == null) {
        break missingId;
      }

      id = R.id.assist_switch;
      CustomSwitchLinearItem assistSwitch = rootView.findViewById(id);
      if (assistSwitch == null) {
        break missingId;
      }

      id = R.id.attention_switch;
      CustomSwitchLinearItem attentionSwitch = rootView.findViewById(id);
      if (attentionSwitch == null) {
        break missingId;
      }

      id = R.id.chat_switch;
      CustomSwitchLinearItem chatSwitch = rootView.findViewById(id);
      if (chatSwitch == null) {
        break missingId;
      }

      id = R.id.fan_switch;
      CustomSwitchLinearItem fanSwitch = rootView.findViewById(id);
      if (fanSwitch == null) {
        break missingId;
      }

      id = R.id.hot_trend_switch;
      CustomSwitchLinearItem hotTrendSwitch = rootView.findViewById(id);
      if (hotTrendSwitch == null) {
        break missingId;
      }

      id = R.id.remark_switch;
      CustomSwitchLinearItem remarkSwitch = rootView.findViewById(id);
      if (remarkSwitch == null) {
        break missingId;
      }

      id = R.id.system_switch;
      CustomSwitchLinearItem systemSwitch = rootView.findViewById(id);
      if (systemSwitch == null) {
        break missingId;
      }

      // Reaching here means all eight lookups returned views; the cast requires the layout's root
      // element to be a LinearLayout.
      return new FragmentMyMsgNoticyBinding((LinearLayout) rootView, assetSwitch, assistSwitch,
          attentionSwitch, chatSwitch, fanSwitch, hotTrendSwitch, remarkSwitch, systemSwitch);
    }
    // getResourceName returns the package:type/entry form, so if only system_switch is missing,
    // the message ends with that full name. Only the first missing id is reported, even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
