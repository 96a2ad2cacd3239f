/*
 * Declares one callback, onFolderSelected, which receives the chosen folder's name as a String.
 */
package com.luck.picture.custom.interfaces;

public interface OnFolderSelectChangeListener {
    /**
     * 文件夹选择监听
     */
    void onFolderSelected(String folderName);
}
