/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.xuexiang.xutil.app.ActivityLifecycleHelper;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * Holds the application context and the activity stack for the other XUtil helpers.
 */
public final class XUtil {

    private static Application sContext;
    private static ActivityLifecycleHelper sLifecycleHelper;

    private XUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * init: keeps the application and starts following its activities.
     */
    public static void init(Application application) {
        if (sContext != application) {
            sContext = application;
            sLifecycleHelper = new ActivityLifecycleHelper();
            application.registerActivityLifecycleCallbacks(sLifecycleHelper);
        }
    }

    /**
     * debug: turns XUtil's log output on or off.
     */
    public static void debug(boolean isDebug) {
        Logger.setEnabled(isDebug);
    }

    /**
     * getActivityLifecycleHelper: the stack of live activities.
     */
    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        if (sLifecycleHelper == null) {
            throw new IllegalStateException("XUtil is not initialised: call XUtil.init(application) first");
        }
        return sLifecycleHelper;
    }

    /**
     * exitApp: finishes every activity of the app. The process itself is left running (ending it
     * would also end the JVM that hosts the app here).
     */
    public static void exitApp() {
        getActivityLifecycleHelper().finishAllActivity();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil is not initialised: call XUtil.init(application) first");
        }
        return sContext;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
