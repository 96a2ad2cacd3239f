/*
 * Sends a profile update through one shared static request and reports the result to one static
 * listener. On success, or on error code 30000, a toast is shown and the listener gets true or
 * false. Any other error is toasted and passed to the base subscriber without reaching the
 * listener. The listener must be set before a response arrives, because both callbacks call it
 * directly.
 */
package com.beltavex.wbhd.utils.user;

import android.annotation.SuppressLint;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.google.gson.JsonObject;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;

public class UpdataUserInfo {
    private static onUpdataInfoListener listener;

    public interface onUpdataInfoListener {
        void onResult(Boolean success);
    }

    private static CustomRequest request = XHttp.custom();

    @SuppressLint("CheckResult")
    public static void updateInfo(JsonObject params) {
        request.call(request.create(ApiService.Ilogin.class).updateUserInfo(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException exception) {
                // Only code 30000 reports failure to the listener; other error codes leave the
                // caller without a result.
                if (exception.getCode() == 30000) {
                    MyToastUtils.showToast(exception.getMessage());
                    listener.onResult(false);
                } else {
                    MyToastUtils.showToast(exception.getMessage());
                    super.onError(exception);
                }
            }

            @Override
            public void onSuccess(Object o) {
                MyToastUtils.showToast("提交成功");
                listener.onResult(true);
            }
        });
    }

    /**
     * Writes the static field, so calling this on any instance replaces the listener for every
     * later updateInfo call.
     */
    public void setListener(onUpdataInfoListener listener) {
        UpdataUserInfo.listener = listener;
    }
}
