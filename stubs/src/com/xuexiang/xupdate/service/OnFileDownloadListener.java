/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate.service;

import java.io.File;

/** Course of the download of a new version. */
public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    void onCompleted(File file);

    void onError(Throwable throwable);
}
