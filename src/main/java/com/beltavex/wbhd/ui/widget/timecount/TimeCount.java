/*
 * Counts down a given number of milliseconds in one-second steps, passing each tick's remaining
 * whole seconds as text to an optional TimeDelegate and telling it when time runs out. With no
 * delegate set, ticks and the finish do nothing.
 */
package com.beltavex.wbhd.ui.widget.timecount;

import android.content.Context;
import android.os.CountDownTimer;

public class TimeCount extends CountDownTimer {

    private TimeDelegate timeDelegate;

    private Context context;

    public TimeCount(Context context, long millisInFuture) {
        super(millisInFuture, 1000);// 参数依次为总时长,指定间隔时间
        this.context = context;
    }

    /**
     * May be set or replaced while the timer runs; the next tick or finish uses the new delegate.
     */
    public void setTimeDelegate(TimeDelegate timeDelegate) {
        this.timeDelegate = timeDelegate;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if (timeDelegate != null) {
            timeDelegate.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        if (timeDelegate != null) {
            // Integer division drops the fraction, so 4,600 ms left is reported as "4".
            timeDelegate.onSecondsLeft(String.valueOf(millisUntilFinished / 1000));

        }
    }

    /**
     * onSecondsLeft gets whole seconds as text; onFinish fires once the full duration has passed.
     */
    public interface TimeDelegate {
        void onSecondsLeft(String time);

        void onFinish();
    }
}
