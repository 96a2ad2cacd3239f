/* Stand-in for the Tencent Bugly SDK (com.tencent.bugly.crashreport.CrashReport): only the members this app calls. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Crash reporting without the Bugly service: an uncaught exception is written to the log under
 * the app id, then handed to the handler that was there before. Nothing is uploaded.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static boolean installed;

    public static synchronized void initCrashReport(Context context, final String appId, boolean isDebug) {
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + isDebug);
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ")", error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
