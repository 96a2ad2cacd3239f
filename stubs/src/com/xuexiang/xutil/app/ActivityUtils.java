/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

/**
 * Starts activities from the current activity, or from the application context with
 * FLAG_ACTIVITY_NEW_TASK when no activity is alive.
 */
public final class ActivityUtils {

    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void startActivity(Intent intent) {
        Activity current = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        if (current != null && !current.isFinishing()) {
            current.startActivity(intent);
        } else {
            Context context = XUtil.getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        Activity current = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        Context context = current != null && !current.isFinishing() ? current : XUtil.getContext();
        startActivity(new Intent(context, clazz));
    }
}
