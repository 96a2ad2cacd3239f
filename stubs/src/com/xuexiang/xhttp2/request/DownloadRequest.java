/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.request;

import android.content.Context;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url to a file through the shared client, reporting start, progress, the saved
 * path or the failure to a {@link DownloadProgressCallBack} on the main thread.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private final String url;
    private String savePath;
    private String saveName;
    private boolean useBaseUrl = true;

    public DownloadRequest(String url) {
        this.url = url;
    }

    /** Folder to save into (default: the app's cache folder). */
    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** File name to save as (default: the last segment of the url). */
    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /** Whether a relative url is resolved against the base url; false takes the url as it is. */
    public DownloadRequest useBaseUrl(boolean useBaseUrl) {
        this.useBaseUrl = useBaseUrl;
        return this;
    }

    /** Starts the download; disposing the result cancels it. */
    public Disposable execute(final DownloadProgressCallBack<?> callBack) {
        Observable<Object> download = Observable.create(emitter -> {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null && useBaseUrl) {
                HttpUrl base = HttpUrl.parse(baseUrl());
                httpUrl = base != null ? base.resolve(url) : null;
            }
            if (httpUrl == null) {
                throw new ApiException("下载地址错误:" + url, ApiException.UNKNOWN_ERROR);
            }
            Call call = client().newCall(new Request.Builder().url(httpUrl).get().build());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new ApiException("下载失败(" + response.code() + ")", response.code());
                }
                File dir = new File(savePath != null ? savePath : defaultDir());
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new ApiException("无法创建目录:" + dir, ApiException.UNKNOWN_ERROR);
                }
                String name = saveName;
                if (name == null || name.isEmpty()) {
                    java.util.List<String> segments = httpUrl.pathSegments();
                    name = segments.isEmpty() || segments.get(segments.size() - 1).isEmpty()
                            ? "download.tmp" : segments.get(segments.size() - 1);
                }
                File file = new File(dir, name);
                long total = body.contentLength();
                long written = 0;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        written += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 100 || written == total) {
                            lastReport = now;
                            emitter.onNext(new long[]{written, total});
                        }
                    }
                    out.flush();
                }
                emitter.onNext(file.getAbsolutePath());
                emitter.onComplete();
            }
        });
        callBack.onStart();
        return download
                .onErrorResumeNext((Throwable throwable) -> Observable.error(ApiException.handleException(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof long[]) {
                        long[] progress = (long[]) event;
                        callBack.onProgress(progress[0], progress[1], false);
                    } else {
                        callBack.onComplete((String) event);
                    }
                }, throwable -> callBack.onError(ApiException.handleException(throwable)));
    }

    private static String defaultDir() {
        Context context = XHttp.getInstance().getContext();
        return context != null ? context.getCacheDir().getAbsolutePath() + File.separator + "download"
                : System.getProperty("java.io.tmpdir");
    }
}
