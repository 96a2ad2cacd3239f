/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

/** Result callback of a request. */
public abstract class SimpleCallBack<T> {

    /** The request failed. */
    public abstract void onError(ApiException e);

    /** The request succeeded with response. */
    public abstract void onSuccess(T response) throws Throwable;
}
