/* Stand-in for the submail one-login SDK (com.submail.onelogin.sdk.utils.Logger): only the members this app calls. */
package com.submail.onelogin.sdk.utils;

import android.util.Log;

/** SDK log lines under the tag prefix "SubSDK-"; force() is for lines that must always show. */
public final class Logger {
    private static final String PREFIX = "SubSDK-";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void force(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }
}
