/*
 * Relays an HTTP string reply to the update library's Callback held in callback: errors pass
 * through unchanged, and a successful body is logged, then forwarded as is.
 */
package com.beltavex.wbhd.utils.update;

import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

class XHttpUpdateHttpServiceImpl$1 extends SimpleCallBack<String> {
    IUpdateHttpService.Callback callback;

    @Override
    public void onError(ApiException e) {
        callback.onError(e);

    }

    @Override
    public void onSuccess(String response) throws Throwable {
        XLogger.debug("onSuccess response " + response);
        callback.onSuccess(response);
    }
}
