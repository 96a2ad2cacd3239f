/*
 * Binds the setup layout to fourteen child views under a LinearLayout root: nine SettingLinearItem
 * rows, a LinearLayout container, three TextViews and a plain View. inflate builds the tree from
 * fragment_my_set_up and passes its root to bind. bind resolves the ids one after another and
 * constructs the binding only if all fourteen are found. Any missing id ends the lookup at once
 * and is reported by name in a NullPointerException, so a binding that is returned never holds a
 * null field.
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

public final class FragmentMySetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingLinearItem appIntroduce;

  @NonNull
  public final SettingLinearItem communitySetting;

  @NonNull
  public final SettingLinearItem goAccountSave;

  /**
   * Declared as a LinearLayout, so the view with go_to_updata must be a LinearLayout or a
   * subclass; a view of another type makes its lookup line throw ClassCastException.
   */
  @NonNull
  public final LinearLayout goToUpdata;

  @NonNull
  public final SettingLinearItem helpSetting;

  @NonNull
  public final TextView isNewVersion;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View isNewVersionIcon;

  @NonNull
  public final SettingLinearItem messageSetting;

  @NonNull
  public final SettingLinearItem otherSetting;

  @NonNull
  public final SettingLinearItem privacyAgreement;

  @NonNull
  public final SettingLinearItem privacySetting;

  @NonNull
  public final TextView setupLoginOut;

  @NonNull
  public final TextView updataLabel;

  @NonNull
  public final SettingLinearItem userAgreement;

  private FragmentMySetUpBinding(@NonNull LinearLayout rootView,
      @NonNull SettingLinearItem appIntroduce, @NonNull SettingLinearItem communitySetting,
      @NonNull SettingLinearItem goAccountSave, @NonNull LinearLayout goToUpdata,
      @NonNull SettingLinearItem helpSetting, @NonNull TextView isNewVersion,
      @NonNull View isNewVersionIcon, @NonNull SettingLinearItem messageSetting,
      @NonNull SettingLinearItem otherSetting, @NonNull SettingLinearItem privacyAgreement,
      @NonNull SettingLinearItem privacySetting, @NonNull TextView setupLoginOut,
      @NonNull TextView updataLabel, @NonNull SettingLinearItem userAgreement) {
    this.rootView = rootView;
    this.appIntroduce = appIntroduce;
    this.communitySetting = communitySetting;
    this.goAccountSave = goAccountSave;
    this.goToUpdata = goToUpdata;
    this.helpSetting = helpSetting;
    this.isNewVersion = isNewVersion;
    this.isNewVersionIcon = isNewVersionIcon;
    this.messageSetting = messageSetting;
    this.otherSetting = otherSetting;
    this.privacyAgreement = privacyAgreement;
    this.privacySetting = privacySetting;
    this.setupLoginOut = setupLoginOut;
    this.updataLabel = updataLabel;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned value as the inflated root rather than the parent. Attachment,
    // if asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySetUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: the first null in this sequence wins,
      // and later ids are not looked up at all.
      id = R.id.app_introduce;
      SettingLinearItem appIntroduce = rootView.findViewById(id);
      if (appIntroduce == null) {
        break missingId;
      }

      id = R.id.community_setting;
      SettingLinearItem communitySetting = rootView.findViewById(id);
      if (communitySetting == null) {
        break missingId;
      }

      id = R.id.go_account_save;
      SettingLinearItem goAccountSave = rootView.findViewById(id);
      if (goAccountSave == null) {
        break missingId;
      }

      id = R.id.go_to_updata;
      LinearLayout goToUpdata = rootView.findViewById(id);
      if (goToUpdata == null) {
        break missingId;
      }

      id = R.id.help_setting;
      SettingLinearItem helpSetting = rootView.findViewById(id);
      if (helpSetting == null) {
        break missingId;
      }

      id = R.id.is_new_version;
      TextView isNewVersion = rootView.findViewById(id);
      if (isNewVersion == null) {
        break missingId;
      }

      id = R.id.is_new_version_icon;
      // No type check beyond View applies here, so any view carrying this id passes.
      View isNewVersionIcon = rootView.findViewById(id);
      if (isNewVersionIcon == null) {
        break missingId;
      }

      id = R.id.message_setting;
      SettingLinearItem messageSetting = rootView.findViewById(id);
      if (messageSetting == null) {
        break missingId;
      }

      id = R.id.other_setting;
      SettingLinearItem otherSetting = rootView.findViewById(id);
      if (otherSetting == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      SettingLinearItem privacyAgreement = rootView.findViewById(id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.privacy_setting;
      SettingLinearItem privacySetting = rootView.findViewById(id);
      if (privacySetting == null) {
        break missingId;
      }

      id = R.id.setup_login_out;
      TextView setupLoginOut = rootView.findViewById(id);
      if (setupLoginOut == null) {
        break missingId;
      }

      id = R.id.updata_label;
      TextView updataLabel = rootView.findViewById(id);
      if (updataLabel == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      SettingLinearItem userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // The constructor takes the views in field order. The cast requires the layout root to be a
      // LinearLayout, and a different root type throws ClassCastException.
      return new FragmentMySetUpBinding((LinearLayout) rootView, appIntroduce, communitySetting,
          goAccountSave, goToUpdata, helpSetting, isNewVersion, isNewVersionIcon, messageSetting,
          otherSetting, privacyAgreement, privacySetting, setupLoginOut, updataLabel,
          userAgreement);
    }
    // If both help_setting and user_agreement were absent, id would still hold help_setting's
    // value here, since the block is left at that earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
