package com.luck.picture.custom.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Notified with a list of LocalMedia whenever the selection changes.
 */
public interface OnSelectChangeListener {
    /**
     * The listening changes in selection
     */
    void onSelectChanged(List<LocalMedia> medias);
}
