/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil.common;

import android.os.SystemClock;
import android.view.View;

/**
 * Click helpers: fast double-click filter and "press back twice to exit".
 */
public final class ClickUtils {

    private static long sLastClickTime;
    private static int sLastClickViewId = View.NO_ID;
    private static long sLastExitPressTime;

    private ClickUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * isFastDoubleClick: true when the same view was clicked less than intervalMillis ago, by the
     * device's clock (SystemClock, as the looper keeps time).
     */
    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        long time = SystemClock.elapsedRealtime();
        int viewId = view.getId();
        long timeD = time - sLastClickTime;
        if (timeD >= 0 && timeD < intervalMillis && viewId == sLastClickViewId) {
            return true;
        }
        sLastClickTime = time;
        sLastClickViewId = viewId;
        return false;
    }

    /**
     * exitBy2Click: the first press calls listener.onRetry() (press again to exit); a second press
     * within intervalMillis calls listener.onExit() (exit).
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long time = System.currentTimeMillis();
        if (sLastExitPressTime != 0 && time - sLastExitPressTime < intervalMillis) {
            sLastExitPressTime = 0;
            if (listener != null) {
                listener.onExit();
            }
        } else {
            sLastExitPressTime = time;
            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    public interface OnClick2ExitListener {
        /**
         * onRetry: the first back press; ask the user to press again.
         */
        void onRetry();

        /**
         * onExit: the second back press within the interval.
         */
        void onExit();
    }
}
