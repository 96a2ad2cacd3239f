/*
 * Adapts DefaultUiListener so a non-null completion result is cast to JSONObject and passed to
 * handleResult, which subclasses override; cancel and error do nothing.
 */
package com.beltavex.wbhd.fragment.login;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener extends DefaultUiListener {


    @Override
    public void onComplete(Object o) {
        if (null == o) {
            return;
        }
        handleResult((JSONObject) o);
    }

    protected void handleResult(JSONObject response) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError e) {
    }
}
