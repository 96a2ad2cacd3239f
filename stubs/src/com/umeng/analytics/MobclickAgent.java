/* Stand-in for the UMeng analytics SDK (com.umeng.analytics.MobclickAgent): only the members this app calls. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/** Analytics calls are written to the log; nothing is sent anywhere. */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static PageMode pageMode = PageMode.AUTO;
    private static String profileId;

    public enum PageMode {
        AUTO
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        log("event " + eventId + " " + map + (profileId != null ? " user=" + profileId : ""));
    }

    public static void onProfileSignIn(String provider, String id) {
        profileId = provider + ":" + id;
        log("profile sign in " + provider);
    }

    public static void onProfileSignOff() {
        profileId = null;
        log("profile sign off");
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        log("page collection mode " + pageMode);
    }

    private static void log(String msg) {
        if (UMConfigure.isLogEnabled()) {
            Log.i(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }
}
