/*
 * Binds the account-settings fragment layout, whose root is a `LinearLayout`, to ten child view
 * fields. Among them are two `SettingLinearItem` widgets and paired `TextView`s and
 * `LinearLayout`s for QQ and WeChat binding state. `inflate` creates the tree from
 * `R.layout.fragment_my_account_save` and calls `bind`. `bind` resolves each id in order and
 * constructs the binding only when all ten exist, otherwise it throws a `NullPointerException`
 * naming the absent id.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.dialog.common.SettingLinearItem;

public final class FragmentMyAccountSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goCancel;

  @NonNull
  public final TextView isBindQq;

  @NonNull
  public final TextView isBindWx;

  /**
   * A `SettingLinearItem`, so the view with this id in the layout must be that widget type for the
   * assignment in `bind` to hold.
   */
  @NonNull
  public final SettingLinearItem myAccountPhone;

  @NonNull
  public final SettingLinearItem myAccountUserId;

  @NonNull
  public final LinearLayout qqClick;

  @NonNull
  public final TextView showQqName;

  @NonNull
  public final TextView showWxName;

  @NonNull
  public final TextView titleMedium;

  @NonNull
  public final LinearLayout wxClick;

  /**
   * Private, so instances come only from `bind` once every view has been found.
   */
  private FragmentMyAccountSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView goCancel,
      @NonNull TextView isBindQq, @NonNull TextView isBindWx,
      @NonNull SettingLinearItem myAccountPhone, @NonNull SettingLinearItem myAccountUserId,
      @NonNull LinearLayout qqClick, @NonNull TextView showQqName, @NonNull TextView showWxName,
      @NonNull TextView titleMedium, @NonNull LinearLayout wxClick) {
    this.rootView = rootView;
    this.goCancel = goCancel;
    this.isBindQq = isBindQq;
    this.isBindWx = isBindWx;
    this.myAccountPhone = myAccountPhone;
    this.myAccountUserId = myAccountUserId;
    this.qqClick = qqClick;
    this.showQqName = showQqName;
    this.showWxName = showWxName;
    this.titleMedium = titleMedium;
    this.wxClick = wxClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the explicit `addView` below. A
    // true `attachToParent` with a null `parent` throws there.
    View root = inflater.inflate(R.layout.fragment_my_account_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountSaveBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path can report which view was
    // missing.
    int id;
    missingId: {
      // The field `goCancel` is filled from the id spelled `go_cancal`. If that id is renamed in
      // the layout, this line must change with it.
      id = R.id.go_cancal;
      TextView goCancel = rootView.findViewById(id);
      if (goCancel == null) {
        break missingId;
      }

      id = R.id.is_bind_qq;
      TextView isBindQq = rootView.findViewById(id);
      if (isBindQq == null) {
        break missingId;
      }

      id = R.id.is_bind_wx;
      TextView isBindWx = rootView.findViewById(id);
      if (isBindWx == null) {
        break missingId;
      }

      id = R.id.my_account_phone;
      // `findViewById` returns the type of the assignment target. A view with this id of a
      // different class would cause a `ClassCastException` here, not a null.
      SettingLinearItem myAccountPhone = rootView.findViewById(id);
      if (myAccountPhone == null) {
        break missingId;
      }

      id = R.id.my_account_userId;
      SettingLinearItem myAccountUserId = rootView.findViewById(id);
      if (myAccountUserId == null) {
        break missingId;
      }

      id = R.id.qq_click;
      LinearLayout qqClick = rootView.findViewById(id);
      if (qqClick == null) {
        break missingId;
      }

      id = R.id.show_qq_name;
      TextView showQqName = rootView.findViewById(id);
      if (showQqName == null) {
        break missingId;
      }

      id = R.id.show_wx_name;
      TextView showWxName = rootView.findViewById(id);
      if (showWxName == null) {
        break missingId;
      }

      id = R.id.title_medium;
      TextView titleMedium = rootView.findViewById(id);
      if (titleMedium == null) {
        break missingId;
      }

      id = R.id.wx_click;
      LinearLayout wxClick = rootView.findViewById(id);
      if (wxClick == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout root to be a
      // `LinearLayout`.
      return new FragmentMyAccountSaveBinding((LinearLayout) rootView, goCancel, isBindQq,
          isBindWx, myAccountPhone, myAccountUserId, qqClick, showQqName, showWxName, titleMedium,
          wxClick);
    }
    // The resource name of the last id tried becomes the exception text, so only the first missing
    // view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
