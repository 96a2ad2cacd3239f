/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop.util;

import android.os.SystemClock;
import android.view.View;

/** Tells a repeated click from a new one. */
public final class ClickUtils {

    private static long sLastClickTime;
    private static int sLastClickViewId = View.NO_ID;

    private ClickUtils() {
    }

    /**
     * True when view (by id) was clicked less than intervalMillis ago; such a click does not
     * restart the interval. Any other click is recorded and gives false.
     */
    public static synchronized boolean isFastDoubleClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        int viewId = view.getId();
        if (viewId == sLastClickViewId && now - sLastClickTime >= 0 && now - sLastClickTime < intervalMillis) {
            return true;
        }
        sLastClickTime = now;
        sLastClickViewId = viewId;
        return false;
    }
}
