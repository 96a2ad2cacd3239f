/*
 * Turns the raw configuration response into an AppConfigBean with fastjson and hands it to
 * LoginConfig.loadConfig, which stores the credentials and answers the wrapped callback. Failures
 * before that point, a failed request or JSON that cannot be parsed, are answered here with a
 * fixed failure message.
 */
package onelogin.sdk.core.internal.platform;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.model.AppConfigBean;
import com.submail.onelogin.sdk.utils.CallbackUtil;
import com.submail.onelogin.sdk.utils.Logger;

import onelogin.sdk.core.internal.util.Strings;

public class ConfigCallback implements SubCallback {

    public Context context;
    public SubCallback callback;

    public ConfigCallback(Context context, SubCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (success) {
            boolean parsed = false;
            try {
                // JSON that parses but lacks appId or appKey still reaches loadConfig, which
                // reports it as a config error.
                AppConfigBean data = JSON.parseObject(msg, AppConfigBean.class);
                parsed = true;
                LoginConfig.getInstance().loadConfig(context, data, callback);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("PlatformManager", Strings.newBuilder("parse error:").append(e.getMessage()).toString());
                // loadConfig answers the callback itself, so only a parse error answers here.
                if (!parsed) {
                    CallbackUtil.doCallback(callback, false, "返回值失败");
                }
            }
        } else {
            // The message from the failed request is not passed on; the caller sees only the fixed
            // text.
            CallbackUtil.doCallback(callback, false, "返回值失败");
        }
    }
}
