/* Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent): only the members this app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ login and share without the QQ client. login() opens {@link AuthActivity} for result with
 * request code 11101, as the real SDK opens QQ; the host passes that result to
 * {@link #onActivityResultData}, which hands the openid/access_token JSON to the listener given
 * to login(). Nothing leaves the device.
 */
public class Tencent {
    private static final String TAG = "Tencent";
    public static final int REQUEST_LOGIN = 11101;

    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static final Map<Integer, IUiListener> PENDING = new HashMap<>();

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** One instance per app id, as with the real SDK. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    /**
     * Whether this instance holds a QQ session. A session is only held once the app hands the
     * token back to the SDK (setAccessToken/setOpenId), which this app never does, so each login
     * click starts a new authorization.
     */
    public boolean isSessionValid() {
        return false;
    }

    /** Starts the authorization page for result; the answer comes back to onActivityResult. */
    public int login(Activity activity, String scope, IUiListener listener) {
        synchronized (PENDING) {
            PENDING.put(REQUEST_LOGIN, listener);
        }
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra(AuthActivity.EXTRA_APP_ID, appId);
        intent.putExtra(AuthActivity.EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        Log.i(TAG, "login started for app " + appId + " scope " + scope);
        return 0;
    }

    /**
     * Share to QQ. There is no QQ client to share into: the
     * share is logged and reported as done.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        Log.i(TAG, "shareToQQ title=" + params.getString("title") + " url=" + params.getString("targetUrl")
                + " image=" + params.getString("imageUrl") + " summary=" + params.getString("summary"));
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    /**
     * Passes a login result to the listener registered by login(), or to the given one when none is
     * registered. Returns false for request codes that are not the SDK's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        IUiListener target;
        synchronized (PENDING) {
            target = PENDING.remove(requestCode);
        }
        if (target == null) {
            target = listener;
        }
        if (target == null) {
            return true;
        }
        String response = data == null ? null : data.getStringExtra(AuthActivity.EXTRA_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            target.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.optInt("ret", -1);
            if (ret == 0) {
                target.onComplete(json);
            } else {
                target.onError(new UiError(ret, json.optString("msg"), response));
            }
        } catch (JSONException e) {
            target.onError(new UiError(-4, "parse response error", response));
        }
        return true;
    }
}
