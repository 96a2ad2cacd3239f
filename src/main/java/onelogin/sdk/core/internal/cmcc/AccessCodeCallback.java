/*
 * Receives the result of the phone-info request started by CmccAuth.getPhoneInfo and passes it to
 * the caller's SubCallback, setting the success flag only for the success result code.
 */
package onelogin.sdk.core.internal.cmcc;

import com.cmic.gen.sdk.auth.GenTokenListener;
import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.utils.CallbackUtil;
import com.submail.onelogin.sdk.utils.Logger;

import onelogin.sdk.core.internal.util.Strings;

import org.json.JSONObject;

public class AccessCodeCallback implements GenTokenListener {

    public SubCallback callback;
    public CmccAuth manager;

    public AccessCodeCallback(SubCallback callback, CmccAuth manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public void onGetTokenComplete(int code, JSONObject data) {
        Logger.d("AuthHelper", "[requestAccessCode]" + data);
        try {
            boolean success = false;
            // A missing resultCode reads as 0, so it is reported as a failure.
            int status = data.optInt("resultCode");
            // 103000 is the success result code
            if (status == 103000) {
                success = true;
            }
            // The whole JSON is forwarded in both cases, so the caller can read resultCode and any
            // other fields itself.
            CallbackUtil.doCallback(callback, success, data.toString());
        } catch (Exception e) {
            Logger.force("AuthAccessCodeCallback", Strings.newBuilder("error :").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }
}
