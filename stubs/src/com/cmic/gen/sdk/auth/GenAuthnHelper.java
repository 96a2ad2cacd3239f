/* Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk.auth.GenAuthnHelper): only the members this app calls. */
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * Carrier one-key login without a carrier gateway. The "SIM number" is a setting, the same one the
 * backend replacement reads: the system property {@code backend.oneLoginPhone}. With it, loginAuth
 * opens {@link GenLoginAuthActivity}, which shows the masked number and, when the user taps login
 * with the privacy box ticked, hands out a fresh token (resultCode "103000"); the app's backend
 * replacement turns that token into the same configured number. Without it the SDK answers as on
 * a phone with no SIM (200010). Nothing leaves the device.
 */
public class GenAuthnHelper {
    private static final String TAG = "GenAuthnHelper";
    public static final String CODE_SUCCESS = "103000";
    public static final String CODE_USER_CANCEL = "200020";
    public static final String CODE_NO_SIM = "200010";
    public static final String CODE_NO_NETWORK = "200022";

    private static GenAuthnHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GenAuthThemeConfig themeConfig;
    /**
     * The timeout is only stored and logged by loginAuth. No timer ever fires here, whereas the
     * real SDK ends a request that runs longer than this with a timeout result.
     */
    private long overTimeMillis = 8000;
    private GenTokenListener pendingListener;
    private GenLoginAuthActivity authActivity;
    /** Masked number fetched by getPhoneInfo, dropped by delScrip. */
    private String scripPhone;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper(context);
        }
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.themeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void setOverTime(long millis) {
        this.overTimeMillis = millis;
    }

    /** Opens the authorization page; the token arrives on the listener after the user agrees. */
    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        JSONObject failure = checkEnvironment();
        if (failure != null) {
            post(listener, failure);
            return;
        }
        synchronized (this) {
            pendingListener = listener;
        }
        if (themeConfig == null) {
            themeConfig = new GenAuthThemeConfig.Builder().build();
        }
        // The appId and appKey go only into this log line and are never checked here, unlike the
        // real SDK, which has the carrier verify them.
        Log.i(TAG, "loginAuth appId=" + appId + " timeout=" + overTimeMillis + "ms");
        Intent intent = new Intent(context, GenLoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Pre-fetch: reports the masked number that the authorization page will show. */
    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        JSONObject failure = checkEnvironment();
        if (failure != null) {
            post(listener, failure);
            return;
        }
        scripPhone = maskedPhone();
        JSONObject data = new JSONObject();
        try {
            data.put("resultCode", CODE_SUCCESS);
            data.put("desc", "true");
            data.put("securityphone", scripPhone);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(listener, data);
    }

    /** networktype: 0 none, 1 mobile data, 2 wifi; operatortype: 1 CMCC, 2 Unicom, 3 Telecom, 0 unknown. */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("networktype", String.valueOf(networkType(context)));
            json.put("operatortype", String.valueOf(operatorType(context)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public void quitAuthActivity() {
        GenLoginAuthActivity activity;
        synchronized (this) {
            activity = authActivity;
            authActivity = null;
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void delScrip() {
        scripPhone = null;
    }

    // ---- used by GenLoginAuthActivity ----

    public synchronized void attach(GenLoginAuthActivity activity) {
        authActivity = activity;
    }

    public synchronized void detach(GenLoginAuthActivity activity) {
        if (authActivity == activity) {
            authActivity = null;
        }
    }

    public String maskedPhone() {
        String phone = configuredPhone();
        if (phone == null) {
            return null;
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Issues a token for the configured number and reports it to the loginAuth listener. */
    public JSONObject issueToken() {
        JSONObject data = new JSONObject();
        try {
            data.put("resultCode", CODE_SUCCESS);
            data.put("desc", "success");
            data.put("authType", "3");
            data.put("authTypeDes", "网关鉴权");
            // The token is "CM" followed by 48 random hex digits, made on the device. The real SDK
            // obtains it from the carrier gateway over mobile data.
            data.put("token", "CM" + randomHex(24));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(data);
        return data;
    }

    /** Reports that the user left the page without logging in. */
    public void userCancelled() {
        JSONObject data = new JSONObject();
        try {
            data.put("resultCode", CODE_USER_CANCEL);
            data.put("desc", "用户取消登录");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(data);
    }

    private void deliver(JSONObject data) {
        GenTokenListener listener;
        synchronized (this) {
            listener = pendingListener;
            pendingListener = null;
        }
        if (listener != null) {
            listener.onGetTokenComplete(Integer.parseInt(data.optString("resultCode")), data);
        }
    }

    private JSONObject checkEnvironment() {
        try {
            if (configuredPhone() == null) {
                return new JSONObject().put("resultCode", CODE_NO_SIM).put("desc", "无法识别sim卡或没有sim卡");
            }
            if (networkType(context) == 0) {
                return new JSONObject().put("resultCode", CODE_NO_NETWORK).put("desc", "无网络");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private void post(final GenTokenListener listener, final JSONObject data) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(Integer.parseInt(data.optString("resultCode")), data);
            }
        });
    }

    private static String configuredPhone() {
        // The number comes from this system property rather than from the SIM and carrier network
        // the real SDK uses. An unset or empty property reads as no SIM.
        String phone = System.getProperty("backend.oneLoginPhone");
        return phone == null || phone.isEmpty() ? null : phone;
    }

    private static int networkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }

    private static int operatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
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
