/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.request;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/** A GET request; the parameters go into the query. */
public class GetRequest extends BaseHttpRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Observable<ResponseBody> createCall() {
        return apiService.get(getUrl(), params.urlParamsMap);
    }
}
