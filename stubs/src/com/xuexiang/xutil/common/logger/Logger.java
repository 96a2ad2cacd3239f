/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil.common.logger;

import android.util.Log;

/**
 * XUtil's logger: writes to android.util.Log under the tag "XUtil" while enabled (XUtil.debug(true)).
 */
public final class Logger {

    private static final String TAG = "XUtil";
    private static volatile boolean sEnabled = false;

    private Logger() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    /**
     * Debug log of a message and its throwable.
     */
    public static void d(String msg, Throwable t) {
        if (sEnabled) {
            Log.d(TAG, msg, t);
        }
    }

    /**
     * Error log of a throwable.
     */
    public static void e(Throwable t) {
        if (sEnabled) {
            Log.e(TAG, String.valueOf(t), t);
        }
    }
}
