/* Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): only the members this app calls. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.security.SecureRandom;

/**
 * Push client without a push server. initialize() gives this install a client id (made once and
 * kept in the app's preferences), starts the app's PushService subclass and tells the app's
 * GTIntentService subclass the client id, as the SDK does once registered. No message ever
 * arrives, since nothing sends one.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "getui_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = randomHex(16).toLowerCase();
            prefs.edit().putString("cid", cid).apply();
        }
        log("initialize, cid = " + cid);
        Class<?> pushService = findService(app, PushService.class);
        if (pushService != null) {
            app.startService(new Intent(app, pushService));
        }
        Class<?> intentService = findService(app, GTIntentService.class);
        if (intentService != null) {
            Intent intent = new Intent(app, intentService);
            intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID);
            intent.putExtra(GTIntentService.EXTRA_DATA, cid);
            app.startService(intent);
        }
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** Reports what the app did with a message; returns false when the ids are missing. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) {
            return false;
        }
        log("feedback task=" + taskId + " message=" + messageId + " action=" + actionId);
        return true;
    }

    void log(String message) {
        Log.i(TAG, message);
        IUserLoggerInterface l = logger;
        if (l != null) {
            l.log(message);
        }
    }

    /** The first service declared in the app's manifest that extends the given SDK class. */
    private static Class<?> findService(Context context, Class<?> base) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                try {
                    Class<?> cls = Class.forName(service.name, false, context.getClassLoader());
                    if (base.isAssignableFrom(cls) && cls != base) {
                        return cls;
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    private static String randomHex(int bytes) {
        byte[] buf = new byte[bytes];
        new SecureRandom().nextBytes(buf);
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
