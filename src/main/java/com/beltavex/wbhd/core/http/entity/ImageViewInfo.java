package com.beltavex.wbhd.core.http.entity;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

/**
 * An image for the full-screen image preview, given by its URL.
 */
public class ImageViewInfo implements IPreviewInfo {

    private final String url;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
