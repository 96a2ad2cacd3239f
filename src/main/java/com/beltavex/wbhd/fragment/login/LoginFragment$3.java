/*
 * Agree-button handler for the privacy popup: sets agreed to 1, shows the checked box image,
 * dismisses the current popup and undims the window.
 */
package com.beltavex.wbhd.fragment.login;

import android.view.View;

import com.beltavex.wbhd.R;

class LoginFragment$3 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragment$3(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.agreed = 1;
        fragment.binding.cbProtocol.setImageDrawable(fragment.getContext().getDrawable(R.mipmap.submail_login_checked));
        fragment.popupWindow.dismiss();
        fragment.setWindowAlpha(1.0f);
    }
}
