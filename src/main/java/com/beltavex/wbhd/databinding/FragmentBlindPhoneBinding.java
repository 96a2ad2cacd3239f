/*
 * Binds the fragment_blind_phone layout. inflate creates the tree detached, optionally adds it to
 * the parent, and passes the root to bind. bind looks up six children in a fixed order, among them
 * a PhoneEditText, a nested LinearLayout and four TextViews. If all are found it builds the
 * binding with them and the root LinearLayout; otherwise it throws, naming the missing id.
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
import com.beltavex.wbhd.utils.user.PhoneEditText;

public final class FragmentBlindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePhoneTitles;

  @NonNull
  public final TextView editAreaValue;

  @NonNull
  public final PhoneEditText editBindPhone;

  @NonNull
  public final TextView getPhoneVerify;

  @NonNull
  public final LinearLayout loginByPhonePhonebox;

  @NonNull
  public final TextView loginByPhoneTitles;

  private FragmentBlindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePhoneTitles, @NonNull TextView editAreaValue,
      @NonNull PhoneEditText editBindPhone, @NonNull TextView getPhoneVerify,
      @NonNull LinearLayout loginByPhonePhonebox, @NonNull TextView loginByPhoneTitles) {
    this.rootView = rootView;
    this.changePhoneTitles = changePhoneTitles;
    this.editAreaValue = editAreaValue;
    this.editBindPhone = editBindPhone;
    this.getPhoneVerify = getPhoneVerify;
    this.loginByPhonePhonebox = loginByPhonePhonebox;
    this.loginByPhoneTitles = loginByPhoneTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Passing attachToParent true with a null
    // parent throws from addView, so callers that attach must supply the parent.
    View root = inflater.inflate(R.layout.fragment_blind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out, so only one id is ever reported.
    // For example, if edit_area_value and edit_bind_phone are both absent, id is edit_area_value
    // when the break runs and the message names that one.
    missingId: {
      id = R.id.change_phone_titles;
      TextView changePhoneTitles = rootView.findViewById(R.id.change_phone_titles);
      if (changePhoneTitles == null) {
        break missingId;
      }

      id = R.id.edit_area_value;
      TextView editAreaValue = rootView.findViewById(R.id.edit_area_value);
      if (editAreaValue == null) {
        break missingId;
      }

      id = R.id.edit_bind_phone;
      PhoneEditText editBindPhone = rootView.findViewById(R.id.edit_bind_phone);
      if (editBindPhone == null) {
        break missingId;
      }

      // The field is getPhoneVerify, but the id looked up is getphone_verfy. A rename in the
      // layout must be matched here, or every bind fails at this step.
      id = R.id.getphone_verfy;
      TextView getPhoneVerify = rootView.findViewById(R.id.getphone_verfy);
      if (getPhoneVerify == null) {
        break missingId;
      }

      id = R.id.login_by_phone_phonebox;
      LinearLayout loginByPhonePhonebox = rootView.findViewById(R.id.login_by_phone_phonebox);
      if (loginByPhonePhonebox == null) {
        break missingId;
      }

      id = R.id.login_by_phone_titles;
      TextView loginByPhoneTitles = rootView.findViewById(R.id.login_by_phone_titles);
      if (loginByPhoneTitles == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element has that type. A
      // different root throws ClassCastException only after all six lookups have succeeded.
      return new FragmentBlindPhoneBinding((LinearLayout) rootView, changePhoneTitles, editAreaValue,
          editBindPhone, getPhoneVerify, loginByPhonePhonebox, loginByPhoneTitles);
    }
    // getResourceName turns the numeric id into its full package:type/name string, which makes the
    // message readable without the R class at hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
