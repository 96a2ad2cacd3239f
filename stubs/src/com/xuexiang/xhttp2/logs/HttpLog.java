/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.logs;

import android.util.Log;

/** Log of the http layer. */
public final class HttpLog {

    private HttpLog() {
    }

    public static void e(Throwable t) {
        Log.e("XHttp", String.valueOf(t.getMessage()), t);
    }
}
