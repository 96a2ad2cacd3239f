/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.utils;

/** Checks. */
public final class Utils {

    private Utils() {
    }

    /** Returns t, or throws a NullPointerException with message when t is null. */
    public static <T> T checkNotNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
