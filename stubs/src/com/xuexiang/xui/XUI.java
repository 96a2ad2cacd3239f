/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for XUI's helpers (ResUtils and friends).
 */
public final class XUI {

    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * init.
     */
    public static void init(Application context) {
        sContext = context;
    }

    /**
     * debug: XUI's log switch.
     */
    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI is not initialised: call XUI.init(application) first");
        }
        return sContext;
    }
}
