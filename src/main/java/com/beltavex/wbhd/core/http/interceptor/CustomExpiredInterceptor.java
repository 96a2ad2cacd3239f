package com.beltavex.wbhd.core.http.interceptor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.beltavex.basictool.utils.ExitApplication;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 登录过期处理
 * <p>
 * A reply with http status 401, or a JSON reply whose code is 401, means the token is no longer
 * valid: the user is logged out and sent back to the login screen. The reply itself is passed on
 * unchanged, so the request still ends in its subscriber's onError.
 */
public class CustomExpiredInterceptor implements Interceptor {

    /** Code of an expired or invalid token. */
    public static final int CODE_TOKEN_EXPIRED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response)) {
            new Handler(Looper.getMainLooper()).post(CustomExpiredInterceptor::reLogin);
        }
        return response;
    }

    private static boolean isTokenExpired(Response response) throws IOException {
        if (response.code() == CODE_TOKEN_EXPIRED) {
            return true;
        }
        ResponseBody body = response.body();
        MediaType contentType = body != null ? body.contentType() : null;
        if (contentType == null || !"json".equalsIgnoreCase(contentType.subtype())) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(response.peekBody(1024 * 1024).string());
            return element.isJsonObject() && element.getAsJsonObject().has("code")
                    && element.getAsJsonObject().get("code").isJsonPrimitive()
                    && element.getAsJsonObject().get("code").getAsInt() == CODE_TOKEN_EXPIRED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Runs on the main thread; only the first expired reply of a session acts (the token is gone after it). */
    private static void reLogin() {
        if (!TokenUtils.hasToken()) {
            return;
        }
        MyToastUtils.showToast("登录已过期，请重新登录");
        TokenUtils.logout();
        Activity activity = ExitApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            StartOneKeyLogin.restartLogin(activity);
        }
    }
}
