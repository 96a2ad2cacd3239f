/*
 * Receives the result of CmccAuth.login. When the result code signals success, it stores the token
 * on the manager, then forwards the full JSON to the caller's SubCallback with the matching
 * success flag.
 */
package onelogin.sdk.core.internal.cmcc;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.utils.CallbackUtil;
import com.submail.onelogin.sdk.utils.Logger;

import org.json.JSONObject;

public class LoginTokenListener implements GenTokenListener {
    public GenAuthnHelper authHelper;
    public CmccAuth manager;
    public SubCallback callback;

    public LoginTokenListener(GenAuthnHelper authHelper, CmccAuth manager, SubCallback callback) {
        this.authHelper = authHelper;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onGetTokenComplete(int code, JSONObject data) {
        Logger.d("CMHelper", "[login]-[onGetTokenComplete] " + code);
        Logger.d("CMHelper", "[login]-[onGetTokenComplete] " + data);
        try {
            boolean success = false;
            // A missing resultCode reads as 0 and counts as a failure, which leaves any earlier
            // stored token unchanged.
            int status = data.optInt("resultCode");
            // 103000 is the success result code
            if (status == 103000) {
                // The token is stored before the callback runs, so the caller can read it through
                // getToken inside onResult.
                manager.setToken(data.optString("token"));
                success = true;
            }
            CallbackUtil.doCallback(callback, success, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
