/*
 * TimerTask that lowers the given fragment's timer count by one on each run. When the count
 * reaches zero, it resets the count to 60 and cancels the fragment's timerTask.
 */
package com.beltavex.wbhd.fragment.login;

import java.util.TimerTask;

class BlindPhoneFragment$1 extends TimerTask {
    final BlindPhoneFragment outer;

    BlindPhoneFragment$1(BlindPhoneFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        BlindPhoneFragment fragment = this.outer;
        fragment.timer--;
        if (this.outer.timer <= 0) {
            this.outer.timer = 60;
            if (this.outer.timerTask != null) {
                this.outer.timerTask.cancel();
            }
        }

    }
}
