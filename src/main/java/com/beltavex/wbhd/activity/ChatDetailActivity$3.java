/*
 * Handles the result of a user-info lookup from the chat SDK. On success it takes the entry keyed
 * by the activity's conversationId and logs its avatar URL under the activity's logTag. Errors are
 * ignored.
 */
package com.beltavex.wbhd.activity;

import android.util.Log;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMUserInfo;

import java.util.Map;

class ChatDetailActivity$3 implements EMValueCallBack<Map<String, EMUserInfo>> {
    ChatDetailActivity activity;

    @Override
    public void onSuccess(Map<String, EMUserInfo> map) {
        EMUserInfo userInfo = map.get(this.activity.conversationId);
        Log.d(activity.logTag, "bindData: " + userInfo.getAvatarUrl());
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String status) {
        EMValueCallBack.super.onProgress(progress, status);
    }
}
