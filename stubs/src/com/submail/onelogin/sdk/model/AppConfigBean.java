/* Stand-in for the submail one-login SDK (com.submail.onelogin.sdk.model.AppConfigBean): only the members this app calls. */
package com.submail.onelogin.sdk.model;

/** Carrier credentials for one-key login, as the platform's getConfigs answer carries them. */
public class AppConfigBean {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
