/* Stand-in for the Getui push SDK (com.igexin.sdk.PushService): only the members this app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's core service, which the app subclasses. There is no push server to hold a connection
 * to, so it only stays started while PushManager is initialized.
 */
public class PushService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().log("PushService created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        PushManager.getInstance().log("PushService destroyed");
        super.onDestroy();
    }
}
