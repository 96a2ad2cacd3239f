/*
 * Runs update downloads through the library's default downloader unchanged, only setting
 * downloadStarted once startDownload has handed the entity and callback on; cancelDownload passes
 * straight through to the parent.
 */
package com.beltavex.wbhd.utils.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class CustomUpdateDownloader extends DefaultUpdateDownloader {
    private boolean downloadStarted;
    @Override
    public void cancelDownload() {
        super.cancelDownload();
    }

    @Override
    public void startDownload(@NonNull UpdateEntity updateEntity, @Nullable OnFileDownloadListener callback) {
        super.startDownload(updateEntity, callback);
        downloadStarted = true;
    }
}
