/* Stand-in for the submail one-login SDK (com.submail.onelogin.sdk.client.SubSDK): only the members this app calls. */
package com.submail.onelogin.sdk.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.submail.onelogin.sdk.model.AppConfigBean;
import com.submail.onelogin.sdk.utils.Logger;

import onelogin.sdk.core.internal.cmcc.CmccAuth;
import onelogin.sdk.core.internal.platform.ConfigCallback;
import onelogin.sdk.core.internal.platform.LoginConfig;

/**
 * Entry point of the one-login SDK, on top of the SDK internals bundled with the app
 * (onelogin.sdk.core.internal: LoginConfig, ConfigCallback, CmccAuth). The real init asks the
 * submail platform for the carrier credentials; there is no platform to ask here, so the answer
 * is made on the device from the app id and key given, and goes through the same ConfigCallback
 * and LoginConfig path. Login then runs through CmccAuth and the CMCC SDK.
 */
public final class SubSDK {
    private SubSDK() {
    }

    /** Timeout in seconds for the carrier requests. */
    public static void setTimeout(int seconds) {
        LoginConfig.getInstance().setTimeout(seconds);
    }

    public static void init(Context context, String appId, String appKey, SubCallback callback) {
        Logger.d("SubSDK", "init " + appId);
        AppConfigBean config = new AppConfigBean();
        config.setAppId(appId);
        config.setAppKey(appKey);
        LoginConfig.getInstance().setEnabled(true);
        new ConfigCallback(context, callback).onResult(true, JSON.toJSONString(config));
    }

    public static void getLoginToken(Context context, GenAuthThemeConfig themeConfig, SubCallback callback) {
        CmccAuth.getInstance().login(context, themeConfig, callback);
    }

    public static void quitActivity(Context context) {
        CmccAuth.getInstance().quitAuthActivity(context);
    }
}
