/* Stand-in for the UMeng common SDK (com.umeng.commonsdk.UMConfigure): only the members this app calls. */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * UMeng set-up without the UMeng service: keys and channel are logged, nothing is sent. The OAID
 * comes from the manufacturer's ID service, which this device lacks; the system property
 * {@code umeng.oaid} stands for it when set.
 */
public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i(TAG, "process events " + enabled + (initialized ? "" : " (before init)"));
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        final String oaid = System.getProperty("umeng.oaid");
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(oaid == null || oaid.isEmpty() ? null : oaid);
            }
        });
    }
}
