/*
 * Binds the views of R.layout.fragment_login_by_phone, whose root is a LinearLayout, to typed
 * final fields. inflate creates the view tree and passes its root to bind. bind looks up thirteen
 * child views in a fixed order, stopping at the first missing ID. If all are found, they go with
 * the root into the private constructor; otherwise a NullPointerException names the missing
 * resource, so callers either get a complete binding or an exception.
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
import com.beltavex.wbhd.utils.user.PhoneEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class FragmentLoginByPhoneBinding implements ViewBinding {
  /**
   * Unlike the other two screen bindings, this root is a LinearLayout, and bind casts to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaValue;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final TextView getPhoneVerfy;

  @NonNull
  public final LinearLayout llArgee;

  @NonNull
  public final LinearLayout loginByPhonePhonebox;

  @NonNull
  public final TextView loginByPhoneSecTitle;

  @NonNull
  public final TextView loginByPhoneTitles;

  @NonNull
  public final ImageView loginByQq;

  @NonNull
  public final ImageView loginByWx;

  @NonNull
  public final LinearLayout loginbyWxQq;

  @NonNull
  public final PhoneEditText phoneValue;

  @NonNull
  public final XUIAlphaTextView tvPrivacyProtocol;

  @NonNull
  public final XUIAlphaTextView tvUserProtocol;

  /**
   * The constructor is private so that the only way to get an instance is through bind, which
   * guarantees that every argument is non-null.
   */
  private FragmentLoginByPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView areaValue,
      @NonNull ImageView cbProtocol, @NonNull TextView getPhoneVerfy,
      @NonNull LinearLayout llArgee, @NonNull LinearLayout loginByPhonePhonebox,
      @NonNull TextView loginByPhoneSecTitle, @NonNull TextView loginByPhoneTitles,
      @NonNull ImageView loginByQq, @NonNull ImageView loginByWx,
      @NonNull LinearLayout loginbyWxQq, @NonNull PhoneEditText phoneValue,
      @NonNull XUIAlphaTextView tvPrivacyProtocol, @NonNull XUIAlphaTextView tvUserProtocol) {
    this.rootView = rootView;
    this.areaValue = areaValue;
    this.cbProtocol = cbProtocol;
    this.getPhoneVerfy = getPhoneVerfy;
    this.llArgee = llArgee;
    this.loginByPhonePhonebox = loginByPhonePhonebox;
    this.loginByPhoneSecTitle = loginByPhoneSecTitle;
    this.loginByPhoneTitles = loginByPhoneTitles;
    this.loginByQq = loginByQq;
    this.loginByWx = loginByWx;
    this.loginbyWxQq = loginbyWxQq;
    this.phoneValue = phoneValue;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params at inflation. The view is added to it below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared by both entry points, so inflate fails in the same way as a direct bind when
    // the layout lacks a view.
    return bind(root);
  }

  /**
   * findViewById walks the whole subtree under rootView, so the IDs may be nested at any depth but
   * must all exist somewhere beneath it.
   */
  @NonNull
  public static FragmentLoginByPhoneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    // On any failed lookup, the break leaves the block with id still set to that view's ID, which
    // the code after the block reports.
    missingId: {
      id = R.id.area_value;
      TextView areaValue = rootView.findViewById(id);
      if (areaValue == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      ImageView cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      // The lookup depends only on the ID value; the field it fills is chosen by position in the
      // constructor call.
      id = R.id.getphone_verfy;
      TextView getPhoneVerfy = rootView.findViewById(id);
      if (getPhoneVerfy == null) {
        break missingId;
      }

      id = R.id.ll_argee;
      LinearLayout llArgee = rootView.findViewById(id);
      if (llArgee == null) {
        break missingId;
      }

      id = R.id.login_by_phone_phonebox;
      LinearLayout loginByPhonePhonebox = rootView.findViewById(id);
      if (loginByPhonePhonebox == null) {
        break missingId;
      }

      id = R.id.login_by_phone_sec_title;
      TextView loginByPhoneSecTitle = rootView.findViewById(id);
      if (loginByPhoneSecTitle == null) {
        break missingId;
      }

      id = R.id.login_by_phone_titles;
      TextView loginByPhoneTitles = rootView.findViewById(id);
      if (loginByPhoneTitles == null) {
        break missingId;
      }

      id = R.id.login_by_qq;
      ImageView loginByQq = rootView.findViewById(id);
      if (loginByQq == null) {
        break missingId;
      }

      id = R.id.login_by_wx;
      ImageView loginByWx = rootView.findViewById(id);
      if (loginByWx == null) {
        break missingId;
      }

      id = R.id.loginby_wx_qq;
      LinearLayout loginbyWxQq = rootView.findViewById(id);
      if (loginbyWxQq == null) {
        break missingId;
      }

      // phoneValue is found as a PhoneEditText, so a plain EditText under this ID would throw
      // ClassCastException instead of reaching the null check.
      id = R.id.phone_value;
      PhoneEditText phoneValue = rootView.findViewById(id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      XUIAlphaTextView tvPrivacyProtocol = rootView.findViewById(id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      // Example: if every earlier view exists but tv_user_protocol does not, id ends as
      // R.id.tv_user_protocol and that name appears in the exception.
      id = R.id.tv_user_protocol;
      XUIAlphaTextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The cast requires that the view passed to bind is itself a LinearLayout; only its
      // descendants were searched for the thirteen IDs.
      return new FragmentLoginByPhoneBinding((LinearLayout) rootView, areaValue, cbProtocol,
          getPhoneVerfy, llArgee, loginByPhonePhonebox, loginByPhoneSecTitle, loginByPhoneTitles,
          loginByQq, loginByWx, loginbyWxQq, phoneValue, tvPrivacyProtocol, tvUserProtocol);
    }
    // getResourceName can itself throw if the ID is unknown to these resources, and in that case
    // it replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised, not a null result, so code that uses the fields never has
    // to check them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
