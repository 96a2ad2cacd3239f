/* Stand-in for the submail one-login SDK (com.submail.onelogin.sdk.model.RequestConfig): only the members this app calls. */
package com.submail.onelogin.sdk.model;

/** What a getConfigs request to the platform is signed with. */
public class RequestConfig {
    private final String appid;
    private final String appkey;
    private final String authcode;

    public RequestConfig(String appid, String appkey, String authcode) {
        this.appid = appid;
        this.appkey = appkey;
        this.authcode = authcode;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAuthcode() {
        return authcode;
    }
}
