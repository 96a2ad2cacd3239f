package com.luck.picture.custom.interfaces;

/**
 * Description: 相册打开和关闭的监听
 */
public interface OnAlbumChangeListener {
    /**
     * 相册打开
     */
    void onAlbumOpened();

    /**
     * 相册关闭
     */
    void onAlbumClosed();
}
