package com.beltavex.wbhd.core.http.interceptor;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.wbhd.utils.TokenUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共请求头
 * <p>
 * Every request carries the login token (when there is one), the app's version code and the
 * channel. The body parameters (timestamp, deviceId, cid) come from PostUtils.buildPostParams.
 */
public class CustomRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = TokenUtils.getToken();
        if (!token.isEmpty()) {
            builder.header("token", token);
        }
        builder.header("version", String.valueOf(UpdateUtils.getVersionCode(AppConfigHelper.getInstance().getContext())));
        String channel = AppConfigHelper.getInstance().getDefaultChannel();
        if (channel != null) {
            builder.header("channel", channel);
        }
        return chain.proceed(builder.build());
    }
}
