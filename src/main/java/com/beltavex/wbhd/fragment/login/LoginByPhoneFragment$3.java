/*
 * Click handler that closes the fragment's current privacy popup and sets the activity window back
 * to full opacity.
 */
package com.beltavex.wbhd.fragment.login;

import android.view.View;

class LoginByPhoneFragment$3 implements View.OnClickListener {
    final LoginByPhoneFragment fragment;

    LoginByPhoneFragment$3(LoginByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.setWindowAlpha(1.0f);
    }
}
