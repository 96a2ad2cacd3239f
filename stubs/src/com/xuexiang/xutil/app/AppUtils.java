/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil.app;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {

    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * getAppPackageName: the app's package name.
     */
    public static String getAppPackageName() {
        return XUtil.getContext().getPackageName();
    }
}
