/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.subsciber.impl;

/** A loading indicator shown while a request runs. */
public interface IProgressLoader {

    /** Dismisses the loading indicator. */
    void dismissLoading();
}
