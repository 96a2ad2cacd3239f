/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.utils.RequestBodyUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request with a body to one url: form values and files (multipart), or one of the ready
 * bodies below.
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseHttpRequest<R> {

    /** How files are sent. */
    public enum UploadType {
        /** multipart parts */
        PART,
        /** a map of named bodies */
        BODY
    }

    /** A ready body. */
    protected RequestBody requestBody;
    /** A JSON text body. */
    protected String json;
    /** An object sent as JSON. */
    protected Object bodyObject;
    /** A text body of media type mediaType. */
    protected String bodyString;
    protected MediaType mediaType;
    /** A byte body. */
    protected byte[] bytes;

    public BaseBodyRequest(String url) {
        super(url);
    }

    /** Adds a file to upload under key. */
    public R uploadFile(String key, File file, IProgressResponseCallBack responseCallBack) {
        params.put(key, file, responseCallBack);
        return (R) this;
    }

    /** Adds files to upload under key. */
    public R uploadFiles(String key, List<File> files, IProgressResponseCallBack responseCallBack) {
        params.put(key, files, responseCallBack);
        return (R) this;
    }

    @Override
    protected Observable<ResponseBody> createCall() {
        if (requestBody != null) {
            return apiService.postBody(getUrl(), requestBody);
        } else if (json != null) {
            return apiService.postJson(getUrl(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        } else if (bodyObject != null) {
            return apiService.postObject(getUrl(), bodyObject);
        } else if (bodyString != null) {
            return apiService.postBody(getUrl(), RequestBody.create(mediaType, bodyString));
        } else if (bytes != null) {
            return apiService.postBody(getUrl(), RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
        }
        if (params.fileParamsMap.isEmpty()) {
            return apiService.postForm(getUrl(), params.urlParamsMap);
        }
        // Files always go as multipart parts in this stub, and the UploadType enum is never read
        // here, unlike XHttp2, which can also send them as a map of named bodies.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper<?>>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper<?> wrapper : entry.getValue()) {
                RequestBody body = toRequestBody(wrapper);
                if (body == null) {
                    throw new IllegalArgumentException("file must be File/InputStream/byte[]");
                }
                if (wrapper.responseCallBack != null) {
                    body = new ProgressRequestBody(body, wrapper.responseCallBack);
                }
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), wrapper.fileName, body));
            }
        }
        return apiService.uploadParts(getUrl(), parts);
    }

    private static RequestBody toRequestBody(HttpParams.FileWrapper<?> wrapper) {
        Object file = wrapper.file;
        if (file instanceof File) {
            return RequestBody.create(wrapper.contentType, (File) file);
        } else if (file instanceof InputStream) {
            return RequestBodyUtils.create(wrapper.contentType, (InputStream) file);
        } else if (file instanceof byte[]) {
            return RequestBody.create(wrapper.contentType, (byte[]) file);
        }
        return null;
    }

    /** Reports the bytes written of an upload body to its progress callback. */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final IProgressResponseCallBack callBack;

        ProgressRequestBody(RequestBody delegate, IProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            if (sink instanceof Buffer) {
                // Not the network (e.g. a log reading the body): no progress.
                delegate.writeTo(sink);
                return;
            }
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    callBack.onResponseProgress(written, total, written == total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
