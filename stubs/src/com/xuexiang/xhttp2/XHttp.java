/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.request.DownloadRequest;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the global http settings (base url, timeouts, retry count, interceptors) and hands out
 * requests. The OkHttpClient is built from the settings on first use and rebuilt after a change.
 */
public final class XHttp {

    private static final XHttp INSTANCE = new XHttp();

    private Context context;
    private String baseUrl;
    private long connectTimeout = 60000L;
    private long readTimeout = 60000L;
    private long writeTimeout = 60000L;
    private int retryCount = 0;
    private boolean debug;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient okHttpClient;

    private XHttp() {
    }

    /** The global settings. */
    public static XHttp getInstance() {
        return INSTANCE;
    }

    /** A request on which the app creates its Retrofit services (create) and calls them (call). */
    public static CustomRequest custom() {
        return new CustomRequest();
    }

    /** A GET request to url (relative to the base url unless absolute). */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** A POST request to url (relative to the base url unless absolute). */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** A file download from url. */
    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }

    /** Read timeout in milliseconds. */
    public XHttp setReadTimeOut(long readTimeout) {
        synchronized (this) {
            this.readTimeout = readTimeout;
            okHttpClient = null;
        }
        return this;
    }

    /** Write timeout in milliseconds. */
    public XHttp setWriteTimeOut(long writeTimeout) {
        synchronized (this) {
            this.writeTimeout = writeTimeout;
            okHttpClient = null;
        }
        return this;
    }

    /** How many times a request that failed with an I/O error is sent again. */
    public XHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    synchronized void setTimeout(long timeout) {
        connectTimeout = timeout;
        readTimeout = timeout;
        writeTimeout = timeout;
        okHttpClient = null;
    }

    synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        okHttpClient = null;
    }

    synchronized void debug() {
        debug = true;
        okHttpClient = null;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The client every request goes through: all added interceptors, then the log (debug). */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            if (debug) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        Request request = chain.request();
                        long start = System.nanoTime();
                        Log.d("XHttp", "--> " + request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        Log.d("XHttp", "<-- " + response.code() + " " + request.url() + " ("
                                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                        return response;
                    }
                });
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
