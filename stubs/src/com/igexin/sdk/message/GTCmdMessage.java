/* Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): only the members this app calls. */
package com.igexin.sdk.message;

import java.io.Serializable;

/** Result of an SDK command (bind alias, set tag, feedback ...). */
public class GTCmdMessage implements Serializable {
    private final int action;
    private final String appid;
    private final String clientId;
    private final String pkgName;

    public GTCmdMessage(int action, String appid, String clientId, String pkgName) {
        this.action = action;
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", appid=" + appid + ", clientId=" + clientId + ", pkgName=" + pkgName + "}";
    }
}
