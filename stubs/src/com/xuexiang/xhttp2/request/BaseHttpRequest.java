/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xhttp2.api.ApiService;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.model.HttpParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * A request to one url with parameters. execute(Class) and execute(callBack) send it (io thread) and
 * deliver on the main thread: the reply {"code","msg","data"} is unwrapped to its data (a
 * non-success code or a failed request becomes an {@link ApiException}), or, with keepJson, the
 * reply text is delivered as it is.
 */
@SuppressWarnings("unchecked")
public abstract class BaseHttpRequest<R extends BaseHttpRequest> extends BaseRequest<R> {

    private final String url;
    private boolean keepJson;
    /** Form values and files. */
    protected final HttpParams params = new HttpParams();
    /** The Retrofit service, ready when l() runs. */
    protected ApiService apiService;

    public BaseHttpRequest(String url) {
        this.url = url;
    }

    /** The url of the request. */
    protected String getUrl() {
        return url;
    }

    /** Adds parameters (sent as text). */
    public R params(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            this.params.urlParamsMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return (R) this;
    }

    /** Deliver the reply text as it is, without unwrapping it. */
    public R keepJson(boolean keepJson) {
        this.keepJson = keepJson;
        return (R) this;
    }

    /** The call that sends this request. */
    protected abstract Observable<ResponseBody> createCall();

    /** Sends the request; the reply's data parsed as clazz. */
    public <T> Observable<T> execute(Class<T> clazz) {
        return send(clazz);
    }

    /** Sends the request; callBack gets the result (typed by its type argument) or the failure. */
    public <T> Disposable execute(final SimpleCallBack<T> callBack) {
        Observable<T> observable = send(typeOf(callBack));
        return observable.subscribe(response -> {
            try {
                callBack.onSuccess(response);
            } catch (Throwable throwable) {
                callBack.onError(ApiException.handleException(throwable));
            }
        }, throwable -> callBack.onError(ApiException.handleException(throwable)));
    }

    private static Type typeOf(SimpleCallBack<?> callBack) {
        for (Class<?> clazz = callBack.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == SimpleCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private <T> Observable<T> send(Type type) {
        return Observable.defer(() -> {
                    apiService = retrofit().create(ApiService.class);
                    return withRetry(createCall());
                })
                .map(body -> (T) unwrap(body, type))
                .onErrorResumeNext((Throwable throwable) -> Observable.error(ApiException.handleException(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Object unwrap(ResponseBody body, Type type) throws Exception {
        String json;
        try {
            json = body.string();
        } finally {
            body.close();
        }
        if (keepJson && type == String.class) {
            return json;
        }
        ApiResult<?> result = new Gson().fromJson(json, TypeToken.getParameterized(ApiResult.class, type).getType());
        if (result == null) {
            throw new ApiException("数据解析错误", ApiException.PARSE_ERROR);
        }
        if (!result.isSuccess()) {
            throw new ApiException(result.getMsg(), result.getCode());
        }
        if (result.getData() == null) {
            throw new ApiException("返回数据为空", result.getCode());
        }
        return result.getData();
    }
}
