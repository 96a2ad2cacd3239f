/* Stand-in for the submail one-login SDK (com.submail.onelogin.sdk.utils.CallbackUtil): only the members this app calls. */
package com.submail.onelogin.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.submail.onelogin.sdk.client.SubCallback;

/** Delivers SDK results on the main thread; a null callback is ignored. */
public final class CallbackUtil {
    private CallbackUtil() {
    }

    public static void doCallback(final SubCallback callback, final boolean success, final String msg) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(success, msg);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(success, msg);
            }
        });
    }
}
