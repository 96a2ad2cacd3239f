/*
 * Close-button handler for the privacy popup: dismisses the fragment's current popup and sets the
 * window alpha back to 1.0.
 */
package com.beltavex.wbhd.fragment.login;

import android.view.View;

class LoginFragment$2 implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragment$2(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.setWindowAlpha(1.0f);
    }
}
