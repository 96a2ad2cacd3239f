/*
 * Binds a layout with a LinearLayout root, two TextViews and a VerificationCodeInputView from a
 * third-party library. inflate turns the layout resource into views and delegates to bind. bind
 * resolves the three children in the order bind_phone, get_verify_code, verify_code_phonebox, and
 * stops at the first one absent, throwing with its resource name. The constructor only stores the
 * references.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public final class FragmentMyChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindPhone;

  @NonNull
  public final TextView getVerifyCode;

  /**
   * Typed as the library's VerificationCodeInputView, so the view under verify_code_phonebox must
   * be that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final VerificationCodeInputView verifyCodePhonebox;

  private FragmentMyChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindPhone, @NonNull TextView getVerifyCode,
      @NonNull VerificationCodeInputView verifyCodePhonebox) {
    this.rootView = rootView;
    this.bindPhone = bindPhone;
    this.getVerifyCode = getVerifyCode;
    this.verifyCodePhonebox = verifyCodePhonebox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only on request; attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentMyChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyChangePhoneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id left in place for the error message.
    int id;
    // If bind_phone and get_verify_code are found but verify_code_phonebox is not, id still holds
    // R.id.verify_code_phonebox when the break lands. That is the name put in the message.
    missingId: {
      id = R.id.bind_phone;
      TextView bindPhone = (TextView) rootView.findViewById(id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.get_verify_code;
      TextView getVerifyCode = (TextView) rootView.findViewById(id);
      if (getVerifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_phonebox;
      VerificationCodeInputView verifyCodePhonebox =
          (VerificationCodeInputView) rootView.findViewById(id);
      if (verifyCodePhonebox == null) {
        break missingId;
      }

      // Arguments are positional and the first two are both TextView, so swapping them here would
      // compile but wire bindPhone and getVerifyCode to each other's views.
      return new FragmentMyChangePhoneBinding((LinearLayout) rootView, bindPhone, getVerifyCode,
          verifyCodePhonebox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
