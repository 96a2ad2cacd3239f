/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate.proxy;

import java.io.File;

/** The app's http access for updates. */
public interface IUpdateHttpService {

    /** Downloads url into saveDir/fileName. */
    void download(String url, String saveDir, String fileName, DownloadCallback callback);

    /** Cancels the download of url. */
    void cancelDownload(String url);

    /** Result of a request. */
    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    /** Course of a download. */
    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
