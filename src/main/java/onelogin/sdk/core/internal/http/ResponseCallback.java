/*
 * Adapts an OkHttp call result to a SubCallback. A network failure becomes a failed result with a
 * fixed message, and a received response becomes a successful result that carries the response
 * body as text.
 */
package onelogin.sdk.core.internal.http;

import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.utils.CallbackUtil;
import com.submail.onelogin.sdk.utils.Logger;

import onelogin.sdk.core.internal.util.Strings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class ResponseCallback implements HttpCallback {

    public SubCallback callback;

    public ResponseCallback(SubCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            Logger.force("PlatformManager", Strings.newBuilder("error :").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "网络异常");
        } catch (Exception e1) {
            Logger.force("PlatformManager", Strings.newBuilder("error :").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "网络异常");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Any HTTP status counts as success here; only an error while reading the body becomes
            // a failure. string() reads the whole body and closes it.
            String msg = response.body().string();
            CallbackUtil.doCallback(callback, true, msg);
        } catch (Exception e) {
            Logger.e("PlatformManager", Strings.newBuilder("error:").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "EXAMPLEMAIL返回值异常");
        }
    }
}
