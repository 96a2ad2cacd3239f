/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the app use its own Retrofit service interfaces: create(Class) builds the service on the
 * base url and the shared client; call(observable) runs a call and unwraps the reply.
 */
public class CustomRequest extends BaseRequest<CustomRequest> {

    /** The app's Retrofit service of that interface. */
    public <T> T create(Class<T> service) {
        try {
            return retrofit().create(service);
        } catch (ApiException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Runs the call on an io thread and delivers on the main thread: a success code gives the
     * reply's data, any other code or a failed request gives an {@link ApiException}.
     */
    public <T> Observable<T> call(Observable<? extends ApiResult<T>> observable) {
        return withRetry(observable)
                .map(result -> {
                    if (!result.isSuccess()) {
                        throw new ApiException(result.getMsg(), result.getCode());
                    }
                    T data = result.getData();
                    if (data == null) {
                        throw new ApiException("返回数据为空", result.getCode());
                    }
                    return data;
                })
                .onErrorResumeNext((Throwable throwable) -> Observable.error(ApiException.handleException(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
