/*
 * Builds and posts two signed requests: fetchConfigs asks for the app configuration, and
 * fetchMobile posts a login token. Each signs the app key together with a millisecond timestamp
 * and one more value, sends the signature and the timestamp instead of the key, and delivers the
 * response body through ResponseCallback.
 */
package onelogin.sdk.core.internal.platform;

import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.model.RequestConfig;

import onelogin.sdk.core.internal.http.HttpHelper;
import onelogin.sdk.core.internal.http.ResponseCallback;
import onelogin.sdk.core.internal.util.SignUtil;

import java.util.Date;
import java.util.HashMap;

public class PlatformApi {

    private static final String ENPOINT = "https://api.onelogin-service.example";

    public static void fetchConfigs(RequestConfig config, SubCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String appid = config.getAppid();
        String appkey = config.getAppkey();
        // The same string is both signed and sent, so the timestamp field matches the signed
        // value.
        String tiemstamp = String.valueOf((new Date()).getTime());
        String authcode = config.getAuthcode();
        // signature is computed over appkey + timestamp + authcode
        String raw = appkey + tiemstamp + authcode;
        String sign = SignUtil.sign(raw);

        params.put("appid", appid);
        params.put("signature", sign);
        params.put("timestamp", tiemstamp);
        // This request names the field platform, while fetchMobile uses os.
        params.put("platform", "Android");
        HttpHelper.getInstance().post(ENPOINT + "/ocl/getConfigs_v2", params, new ResponseCallback(callback));
    }

    public static void fetchMobile(String appId, String appKey, String token, SubCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String tiemstamp = String.valueOf((new Date()).getTime());
        // signature is computed over appKey + timestamp + token
        String raw = appKey + tiemstamp + token;
        String sign = SignUtil.sign(raw);

        params.put("appid", appId);
        params.put("signature", sign);
        params.put("token", token);
        params.put("timestamp", tiemstamp);
        params.put("os", "Android");
        HttpHelper.getInstance().post(ENPOINT + "/ocl/getMobile_v2", params, new ResponseCallback(callback));
    }
}
