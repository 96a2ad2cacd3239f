/*
 * Timer task that lowers the fragment's countdown by one on each run; when it reaches zero or
 * below, it resets it to 60 and cancels the fragment's stored task.
 */
package com.beltavex.wbhd.fragment.login;

import java.util.TimerTask;

class LoginByPhoneFragment$5 extends TimerTask {
    final LoginByPhoneFragment fragment;

    LoginByPhoneFragment$5(LoginByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.countdown--;
        if (fragment.countdown <= 0) {
            fragment.countdown = 60;
            if (fragment.timerTask != null) {
                fragment.timerTask.cancel();
            }
        }
    }
}
