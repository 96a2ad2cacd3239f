/*
 * Wraps the GenAuthnHelper library for one-tap login: getPhoneInfo and login start asynchronous
 * requests whose results arrive in AccessCodeCallback and LoginTokenListener, which pass them on
 * to the caller's SubCallback. Both methods read appId, appKey and timeout from the LoginConfig
 * singleton, so loadConfig must have stored credentials first. A successful login stores its token
 * here through setToken, and getToken reads it under the same lock. The static helpers report the
 * network and operator type from the library's network query.
 */
package onelogin.sdk.core.internal.cmcc;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.utils.CallbackUtil;

import onelogin.sdk.core.internal.platform.LoginConfig;

import org.json.JSONObject;

public class CmccAuth {

    public static CmccAuth instance;
    private String token;

    public static CmccAuth getInstance() {
        if (instance == null) {
            synchronized (CmccAuth.class) {
                instance = new CmccAuth();
            }
        }
        return instance;
    }

    public void quitAuthActivity(Context context) {
        GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
        authHelper.quitAuthActivity();
    }

    public void login(Context context, GenAuthThemeConfig config, SubCallback callback) {
        // A null context is answered at once as a failure, and no request is made.
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
            return;
        }
        GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
        authHelper.setAuthThemeConfig(config);
        authHelper.loginAuth(
                LoginConfig.getInstance().appId,
                LoginConfig.getInstance().appKey,
                new LoginTokenListener(authHelper, this, callback));
    }

    public void getPhoneInfo(Context context, SubCallback callback) {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
            return;
        }
        GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
        // timeout is configured in seconds, the SDK expects milliseconds
        authHelper.setOverTime(LoginConfig.getInstance().timeout * 1000);
        authHelper.getPhoneInfo(LoginConfig.getInstance().appId,
                LoginConfig.getInstance().appKey,
                new AccessCodeCallback(callback, this));
    }

    /**
     * LoginTokenListener writes the token here when login succeeds, and callers read it through
     * getToken, so both methods share the instance lock.
     */
    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized String getToken() {
        return token;
    }

    public void clearScrip(Context context) {
        GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
        authHelper.delScrip();
    }

    public static int getNetworkType(Context context) {
        // Returns 0 when the query throws or the result has no networktype.
        int type = 0;
        try {
            GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
            JSONObject obj = authHelper.getNetworkType(context);
            type = obj.optInt("networktype");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public static int getOperatorType(Context context) {
        // Runs the same query as getNetworkType but reads operatortype instead, and returns 0 on
        // any exception or missing key.
        int operator = 0;
        try {
            GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
            JSONObject obj = authHelper.getNetworkType(context);
            operator = obj.optInt("operatortype");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operator;
    }
}
