/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.logs.HttpLog;

/** A callback that ends the request's loading state when it fails. */
public abstract class ProgressLoadingCallBack<T> extends SimpleCallBack<T> {

    public ProgressLoadingCallBack() {
    }

    /** Records the failure (no loader is attached to this callback, so none is dismissed). */
    @Override
    public void onError(ApiException e) {
        HttpLog.e(e);
    }
}
