/*
 * Carries the update library's network calls over XHttp. asyncGet and asyncPost send the check
 * request with the given params and hand the reply text, or the ApiException, to the library's
 * Callback. download saves the package and registers the request with XHttpSDK under its url, so
 * cancelDownload can find it by that same url, tell the user by toast and stop it.
 */
package com.beltavex.wbhd.utils.update;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.file.FileUtils;

import java.util.Map;

public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, final @NonNull Callback callback) {
        // keepJson(true) has XHttp return the body as raw JSON text rather than unwrapping it, so
        // the library callback gets the full reply to parse.
        XHttp.get(url)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);

                    }

                    @Override
                    public void onSuccess(String response) throws Throwable {
                        XLogger.debug("onSuccess response " + response);
                        callback.onSuccess(response);
                    }
                });
    }

    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, final @NonNull Callback callback) {
        XHttp.post(url)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);

                    }

                    @Override
                    public void onSuccess(String response) throws Throwable {
                        // Same as the asyncGet callback except for the log tag, which marks the
                        // asyncPost path.
                        XLogger.debug("asyncPost onSuccess response " + response);
                        callback.onSuccess(response);

                    }
                });
    }

    /**
     * useBaseUrl(false) sends the download to url exactly as given rather than joined to the
     * configured base url; the file is saved in saveDir under fileName.
     */
    @Override
    public void download(@NonNull final String url, @NonNull String saveDir, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        // The download is keyed by its url, so cancelDownload must be given the same url to cancel
        // it.
        XHttpSDK.addSubscription(
                url,
                XHttp.download(url)
                        .savePath(saveDir)
                        .saveName(fileName)
                        .useBaseUrl(false)
                        .execute(new DownloadProgressCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                callback.onError(e);
                            }

                            @Override
                            public void onStart() {
                                callback.onStart();
                            }

                            @Override
                            public void onComplete(String path) {
                                // The finished path is turned into a File, the type the library's
                                // DownloadCallback takes.
                                callback.onSuccess(FileUtils.getFileByPath(path));
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isUpload) {
                                // Progress goes out as a fraction, so 512 of 2048 bytes gives
                                // 0.25; when total is 0 or less, 0 is sent instead of dividing by
                                // it.
                                callback.onProgress(total > 0 ? progress / (float)total : 0f, total);
                            }
                        })
                );
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // The toast appears on every call, whatever state the download is in.
        MyToastUtils.showToast("已取消更新");
        XHttpSDK.cancelSubscription(url);

    }
}
