/* Stand-in for the XUpdate library (com.xuexiang.xupdate): only the members this app calls. */
package com.xuexiang.xupdate.proxy.impl;

import android.content.Context;
import android.net.Uri;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/** Downloads the new version's file through the http service set on XUpdate. */
public class DefaultUpdateDownloader {

    /** Code of a failed download. */
    public static final int DOWNLOAD_FAILED = 4000;

    private String downloadingUrl;

    /** Cancels the running download. */
    public void cancelDownload() {
        IUpdateHttpService httpService = XUpdate.get().getHttpService();
        String url = downloadingUrl;
        if (httpService != null && url != null) {
            httpService.cancelDownload(url);
            downloadingUrl = null;
        }
    }

    /** Starts downloading the entity's file into the app's cache folder. */
    public void startDownload(UpdateEntity updateEntity, final OnFileDownloadListener callback) {
        IUpdateHttpService httpService = XUpdate.get().getHttpService();
        String url = updateEntity.getDownloadUrl();
        if (httpService == null || url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onError(new UpdateError(DOWNLOAD_FAILED, httpService == null ? "未设置下载服务" : "下载地址为空"));
            }
            return;
        }
        Context context = XUpdate.get().getContext();
        String dir = context != null ? context.getCacheDir().getAbsolutePath() + File.separator + "xupdate"
                : System.getProperty("java.io.tmpdir");
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update.apk";
        }
        downloadingUrl = url;
        // In this stub the file is fetched straight through the http service, whereas XUpdate's
        // downloader runs the download through its own download service.
        httpService.download(url, dir, name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (callback != null) {
                    callback.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                downloadingUrl = null;
                if (callback != null) {
                    callback.onCompleted(file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                downloadingUrl = null;
                if (callback != null) {
                    callback.onError(new UpdateError(DOWNLOAD_FAILED, String.valueOf(throwable.getMessage())));
                }
            }
        });
    }
}
