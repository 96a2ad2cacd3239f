/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

/** Callback of a download, called on the main thread. */
public abstract class DownloadProgressCallBack<T> {

    /** The download failed. */
    public abstract void onError(ApiException e);

    /** The download starts. */
    public abstract void onStart();

    /** The download finished; path is the saved file. */
    public abstract void onComplete(String path);

    /** Progress: bytes so far of total (-1 when unknown). */
    public abstract void onProgress(long progress, long total, boolean isUpload);
}
