/*
 * Sends form-encoded POST requests asynchronously with OkHttp. A shared client is kept in a static
 * field, and each post derives a client from it with the configured connect timeout and then
 * enqueues the call, so the result reaches the given HttpCallback. Errors while building the
 * request are also reported to that callback as failures.
 */
package onelogin.sdk.core.internal.http;

import com.submail.onelogin.sdk.utils.Logger;

import onelogin.sdk.core.internal.platform.LoginConfig;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpHelper {
    public static OkHttpClient client;
    public static HttpHelper instance;
    private final static MediaType formType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public static HttpHelper getInstance() {
        // Both the helper and the client are recreated whenever either field is null.
        if (instance == null || client == null) {
            synchronized (HttpHelper.class) {
                instance = new HttpHelper();
                client = new OkHttpClient();
            }
        }
        return instance;
    }

    public void post(String url, HashMap<String, String> params, HttpCallback callback) {
        try {
            // newBuilder shares the base client's connection pool and dispatcher. The timeout is
            // read on each call, in seconds, so a setTimeout change applies to the next post.
            OkHttpClient timedClient = client.newBuilder().connectTimeout(LoginConfig.getInstance().timeout, TimeUnit.SECONDS).build();
            // build a form-urlencoded body: key1=value1&key2=value2
            StringBuilder sb = new StringBuilder();
            int i = 0;
            // HashMap iteration order is unspecified, so the parameter order in the body can
            // differ from the order of the put calls.
            for (String key : params.keySet()) {
                if (i > 0) {
                    sb.append("&");
                }
                // Only values are URL-encoded, so {"appid":"a b"} gives appid=a+b. A null value
                // throws here, the catch logs it, nothing is sent and the callback hears of the
                // failure.
                sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                i++;
            }
            String requestJson = sb.toString();
            RequestBody body = RequestBody.create(formType, requestJson);
            Request request = new Request.Builder().url(url).post(body).build();
            Logger.w("HttpHelper", request.url().toString());
            timedClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            Logger.w("HttpHelper", e.getMessage());
            e.printStackTrace();
            // The Call passed here is null, so callbacks must not rely on it in onFailure.
            callback.onFailure(null, new IOException(e));
        }
    }
}
