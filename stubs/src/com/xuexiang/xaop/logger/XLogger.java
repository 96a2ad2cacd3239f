/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop.logger;

import android.util.Log;

import com.xuexiang.xaop.XAOP;

/** Debug log, written only when XAOP is in debug mode. */
public final class XLogger {

    private static final String TAG = "XAOP";

    private XLogger() {
    }

    public static void debug(String msg) {
        if (XAOP.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (XAOP.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
