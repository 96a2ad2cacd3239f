/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Common part of every request: the base url (the global one unless set here) and the retry
 * count, and the Retrofit built from them on the shared OkHttpClient.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private String baseUrl;
    private int retryCount = -1;
    private Retrofit retrofit;

    /** Base url of this request only. */
    public R setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        this.retrofit = null;
        return (R) this;
    }

    /** Retry count of this request only (I/O failures are sent again this many times). */
    public R setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    protected String baseUrl() throws ApiException {
        String url = baseUrl != null ? baseUrl : XHttp.getInstance().getBaseUrl();
        if (url == null || url.isEmpty()) {
            throw new ApiException("未设置请求的基础地址", ApiException.UNKNOWN_ERROR);
        }
        // Retrofit needs the base url to end with a slash.
        return url.endsWith("/") ? url : url + "/";
    }

    protected int retryCount() {
        return retryCount >= 0 ? retryCount : XHttp.getInstance().getRetryCount();
    }

    protected OkHttpClient client() {
        return XHttp.getInstance().getOkHttpClient();
    }

    protected synchronized Retrofit retrofit() throws ApiException {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** Sends again on I/O failures, up to the retry count. */
    protected <T> Observable<T> withRetry(Observable<T> observable) {
        int count = retryCount();
        return count > 0 ? observable.retry(count, throwable -> throwable instanceof IOException) : observable;
    }
}
