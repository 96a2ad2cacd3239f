/*
 * Receives the QQ SDK's result callbacks and logs each of them. A completed response goes on to
 * onJsonResult only when it is a non-null, non-empty JSON object, so subclasses override that hook
 * instead of onComplete.
 */
package com.beltavex.wbhd.share;

import com.beltavex.basictool.utils.MyLogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.xuexiang.xpage.utils.GsonUtils;

import org.json.JSONObject;

/**
 * 分享结果回调
 */
public class QQShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object response){
        if (null == response) {
            return;
        }
        // The cast expects the SDK to deliver a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            return;
        }
        MyLogUtils.log("onComplete:"+ GsonUtils.toJson(response));
        onJsonResult(jsonResponse);
    }

    protected void onJsonResult(JSONObject jsonResponse) {
    }

    @Override
    public void onError(UiError e) {
        MyLogUtils.log("onError:"+GsonUtils.toJson(e));
    }

    @Override
    public void onWarning(int i) {
        MyLogUtils.log("onWarning:"+i);
    }

    @Override
    public void onCancel() {
        MyLogUtils.log("onCancel");
    }
}
