/*
 * Counts down on a TextView that serves as the resend-SMS button. It disables clicks and shows the
 * remaining seconds on each tick, then restores the resend label, clicks and background when done.
 */
package com.beltavex.wbhd.utils.onekeylogin;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SendSmsTimerUtils extends CountDownTimer {
    private TextView textView;
    private int tickBackgroundRes;
    private int finishBackgroundRes;

    public SendSmsTimerUtils(TextView textView, long millisInFuture, long countDownInterval, int finishBackgroundRes,
                             int tickBackgroundRes) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.finishBackgroundRes = finishBackgroundRes;
        this.tickBackgroundRes = tickBackgroundRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // A nonzero finish background selects the labelled form. For example, 59,500 ms left shows
        // as "重新发送(59)". Otherwise only "59" is shown. Both forms apply the tick background.
        if (finishBackgroundRes!=0) {
            textView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            textView.setBackgroundResource(tickBackgroundRes);
        } else {
            textView.setText(millisUntilFinished / 1000 + "");
            textView.setBackgroundResource(tickBackgroundRes);
        }
    }

    @Override
    public void onFinish() {
        textView.setText("重新发送");
        textView.setClickable(true);//重新获得点击
        // A finishBackgroundRes of 0 removes the background, following Android's
        // setBackgroundResource rule.
        textView.setBackgroundResource(finishBackgroundRes);
    }
}
