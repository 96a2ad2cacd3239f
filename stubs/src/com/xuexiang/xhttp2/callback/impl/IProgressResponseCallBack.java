/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.callback.impl;

/** Upload progress of a file. */
public interface IProgressResponseCallBack {

    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
