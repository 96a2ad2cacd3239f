/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;

/**
 * Set-up of the http layer (forwarded to {@link XHttp#getInstance()}) and a registry of running
 * subscriptions kept by key, so that they can be cancelled later.
 */
public final class XHttpSDK {

    private static final Map<Object, Disposable> SUBSCRIPTIONS = new HashMap<>();

    private XHttpSDK() {
    }

    /** init */
    public static void init(Application application) {
        XHttp.getInstance().init(application);
    }

    /** Logs every request and reply (debug builds). */
    public static void debug() {
        XHttp.getInstance().debug();
    }

    /** Base url of the backend. */
    public static void setBaseUrl(String baseUrl) {
        XHttp.getInstance().setBaseUrl(baseUrl);
    }

    /** Connect, read and write timeout in milliseconds. */
    public static void setTimeout(long timeout) {
        XHttp.getInstance().setTimeout(timeout);
    }

    /** Adds an interceptor to every request, in the order added. */
    public static void addInterceptor(Interceptor interceptor) {
        XHttp.getInstance().addInterceptor(interceptor);
    }

    /** Keeps a running subscription under key (a download is kept under its url). */
    public static void addSubscription(Object key, Disposable disposable) {
        synchronized (SUBSCRIPTIONS) {
            Disposable old = SUBSCRIPTIONS.put(key, disposable);
            if (old != null && old != disposable) {
                old.dispose();
            }
        }
    }

    /** Cancels the subscription kept under key. */
    public static void cancelSubscription(Object key) {
        Disposable disposable;
        synchronized (SUBSCRIPTIONS) {
            disposable = SUBSCRIPTIONS.remove(key);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
