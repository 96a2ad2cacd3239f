/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop;

import android.app.Application;

import com.xuexiang.xaop.util.OnPermissionDeniedListener;

/** Set-up of the aspects: the application, the debug (log) switch and the permission-denied callback. */
public final class XAOP {

    private static Application sContext;
    private static boolean sDebug;
    private static OnPermissionDeniedListener sOnPermissionDeniedListener;

    private XAOP() {
    }

    /** init */
    public static void init(Application application) {
        sContext = application;
    }

    /** Debug mode: XLogger writes only when on. */
    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    /** Called with the permissions the user denied. */
    public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        sOnPermissionDeniedListener = listener;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
