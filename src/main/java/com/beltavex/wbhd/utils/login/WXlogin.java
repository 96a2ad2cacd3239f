/*
 * Starts WeChat OAuth by creating and registering an IWXAPI instance, then sending a SendAuth
 * request that asks for user-info scope.
 */
package com.beltavex.wbhd.utils.login;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXlogin {

    private static IWXAPI wxApi;

    public static void loginWithWeChat(Context context,String source) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state embeds the caller's source tag, so for example "one_login" becomes
        // "wechat_one_login_20000". Each call replaces the static wxApi.
        req.state = "wechat_"+source+"_20000";
        wxApi.sendReq(req);
    }
}
