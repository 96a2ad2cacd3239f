/*
 * Uploads a local image file to the /api/v1/upload-image endpoint with XHttp, sending it as the
 * multipart field file, and reports the string name field of the JSON reply. uploadImage hands
 * that name to a listener stored on the instance, so setListener must be called first.
 * uploadImageWithCallback instead takes a success and error callback for each call. Both bind the
 * request to the fragment's lifecycle with untilDestroy, and on failure both show the error
 * message as a toast before the base subscriber's handling runs.
 */
package com.beltavex.wbhd.utils;

import android.annotation.SuppressLint;

import com.beltavex.basictool.utils.FileUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.google.gson.JsonObject;
import com.xuexiang.rxutil2.lifecycle.RxLifecycle;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

public class ImageUploadUtils {

    /**
     * Set through setListener and shared by every uploadImage call on this instance; the last one
     * set receives each result.
     */
    private onUploadImgListener listener;

    public void setListener(onUploadImgListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    public void uploadImage(SupportFragment fragment, String path) {
        XHttp.post("/api/v1/upload-image")
                .uploadFile("file",
                        FileUtils.Companion.toFile(path),
                        new IProgressResponseCallBack() {
                            @Override
                            public void onResponseProgress(long current, long total, boolean done) {
                            }
                        }
                )
                .execute(JsonObject.class)
                .compose(RxLifecycle.managerOf(fragment).untilDestroy())
                .subscribeWith(new NoTipRequestSubscriber<JsonObject>(){
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.showToast(e.getMessage());
                        // The toast comes first, then NoTipRequestSubscriber's own error handling
                        // runs.
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(JsonObject data) {
                        // Passes the name value from the JSON response to the stored listener.
                        listener.Listener(data.get("name").getAsString());
                    }
                });
    }


    public interface onUploadImgListener {
        void Listener(String name);
    }

    /**
     * Unlike uploadImage, results go only to the callback passed here, so concurrent uploads on
     * one instance do not share a listener.
     */
    public void uploadImageWithCallback(SupportFragment fragment, String path,IUploadImgListener callback) {
        XHttp.post("/api/v1/upload-image")
                .uploadFile("file",
                        FileUtils.Companion.toFile(path),
                        new IProgressResponseCallBack() {
                            @Override
                            public void onResponseProgress(long current, long total, boolean done) {
                            }
                        }
                )
                .execute(JsonObject.class)
                .compose(RxLifecycle.managerOf(fragment).untilDestroy())
                .subscribeWith(new NoTipRequestSubscriber<JsonObject>(){
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.showToast(e.getMessage());
                        // The caller learns only that the upload failed, after the toast and
                        // before the base class handling; the exception itself is not passed on.
                        callback.onError();
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(JsonObject data) {
                        callback.onSuccess(data.get("name").getAsString());
                    }
                });
    }
    /**
     * Per-call result callback: onSuccess receives the name string from the response, and onError
     * takes no arguments.
     */
    public interface IUploadImgListener{
        void onSuccess(String path);
        void onError();
    }
}
