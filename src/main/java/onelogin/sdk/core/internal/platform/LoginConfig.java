/*
 * Holds process-wide login settings in a lazily created singleton. These are the credentials that
 * CmccAuth uses and a timeout in seconds that both HttpHelper and CmccAuth read. Among the methods
 * shown, loadConfig is the only one that sets appId and appKey.
 */
package onelogin.sdk.core.internal.platform;

import android.content.Context;
import android.text.TextUtils;

import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.model.AppConfigBean;
import com.submail.onelogin.sdk.utils.CallbackUtil;

public class LoginConfig {

    public boolean enabled;
    public String appId;
    public String appKey;
    public String spare1;
    public String spare2;
    /** Timeout in seconds. */
    public int timeout = 20;

    public static LoginConfig instance;

    public static LoginConfig getInstance() {
        if (instance == null) {
            synchronized (LoginConfig.class) {
                instance = new LoginConfig();
            }
        }
        return instance;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void loadConfig(Context context, AppConfigBean data, SubCallback callback) {
        boolean success = false;
        String str = "submail login config error";
        // Both values must be non-empty; otherwise the earlier credentials stay as they were and
        // the callback gets a failure. Either way, the callback is answered exactly once.
        if (data != null && !TextUtils.isEmpty(data.getAppId()) && !TextUtils.isEmpty(data.getAppKey())) {
            appId = data.getAppId();
            appKey = data.getAppKey();
            success = true;
            str = "submail login config success";
        }
        CallbackUtil.doCallback(callback, success, str);
    }
}
