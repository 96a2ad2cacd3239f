/*
 * Sends follow and unfollow requests for a user id and, on success, passes the caller's tag s to
 * the single static listener so the caller can refresh; failures only show the server message as a
 * toast. removeAttention sends the id under "id" to the circle follow endpoint, while addAttention
 * and cancelAttention send it under "userId".
 */
package com.beltavex.wbhd.utils.user;

import android.annotation.SuppressLint;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.gson.JsonObject;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;

/**
 * 关注 取关
 */
public class MyAttentionUser {
    private static CustomRequest request = XHttp.custom();
    /**
     * Static, so setListener on any instance replaces it for all three calls; it must be set
     * before a success reply arrives.
     */
    private static onAttentionListener listener;

    /*
     * 取消关注
     */
    @SuppressLint("CheckResult")
    public static void removeAttention(String userId, String s ) {
        JsonObject object = PostUtils.buildPostParams();
        object.addProperty("id", userId);
        request.call(request.create(ApiService.Imine.class).followCircleMine(object))
                .subscribeWith(new NoTipRequestSubscriber<Object>(){
                    @Override
                    public void onError(ApiException e) {
                        // Errors neither reach the listener nor call super.onError, so the caller
                        // is not told of the failure.
                        MyToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object item) {
                        // The tag comes back unchanged, so a caller sharing one listener can tell
                        // calls apart by the tag it chose.
                        listener.Listener(s);
                    }
                });
    }
    /*
     * 添加关注
     */
    @SuppressLint("CheckResult")
    public static void addAttention(String userId, String s) {
        JsonObject object = PostUtils.buildPostParams();
        object.addProperty("userId", userId);
        request.call(request.create(ApiService.Imine.class).followUser(object))
                .subscribeWith(new NoTipRequestSubscriber<Object>(){
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object item) {

                        // Only follow and unfollow announce success with a toast; removeAttention
                        // stays silent.
                        MyToastUtils.showToast("关注成功");
                        listener.Listener(s);
                    }
                });
    }

    /*
     * 我的关注:取消关注
     */
    @SuppressLint("CheckResult")
    public static void cancelAttention(String userId,  String s) {
        JsonObject object = PostUtils.buildPostParams();
        object.addProperty("userId", userId);
        request.call(request.create(ApiService.Imine.class).unfollowUser(object))
                .subscribeWith(new NoTipRequestSubscriber<Object>(){
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object item) {
                        MyToastUtils.showToast("取消关注");
                        listener.Listener(s);

                    }
                });
    }
    public void setListener(onAttentionListener listener) {
        // Writes the static field through an instance.
        this.listener = listener;
    }

    public interface onAttentionListener {
        void Listener(String s);
    }
}
