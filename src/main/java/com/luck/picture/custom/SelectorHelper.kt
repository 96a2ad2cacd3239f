/*
 * Opens the picture-selector library's gallery and preview screens with shared settings. Every
 * entry point uses the compact style from SelectStyleUtil and the GlideEngine image loader, and
 * the four gallery pickers also lock portrait orientation and register sizeFilter, which blocks
 * images over 10 MB at selection time. The pickers differ in host (Fragment or Activity), maximum
 * count, GIF support, preselected data, and which compress or crop engine from UCropHelper they
 * attach. Each method returns at once on a null host and hands results back through forResult with
 * the caller's requestCode, so the caller handles them in its own result callback.
 */
package com.luck.picture.custom

import android.content.pm.ActivityInfo
import android.app.Activity
import androidx.fragment.app.Fragment
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.FileUtils
import com.beltavex.basictool.utils.MyLogUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.utils.ToastUtils

object SelectorHelper {
    /**
     * Returning true blocks the item and false lets it through. Example: a 12 MB JPEG (12582912
     * bytes) is over the limit, so it shows the image toast and returns true, while a 5 MB JPEG or
     * a video reaches the final false.
     */
    val sizeFilter: OnSelectFilterListener = object : OnSelectFilterListener{
        override fun onSelectFilter(media: LocalMedia?): Boolean {
            // A null item is blocked rather than allowed.
            if (media == null) return true
            val path = media.availablePath
            // toFile can yield null, so the GIF check below runs only for a path that resolves to
            // an existing local file.
            val fil = FileUtils.toFile(path)
            MyLogUtils.log("类型:${fil?.path},图片大小:${media.size},地址:${media.availablePath},")
            var mimeType: String? = media.mimeType
            // If the file exists locally and its path passes PictureMimeType.isHasGif, the MIME type is
            // replaced by PictureMimeType.ofGIF() before the checks below.
            if (fil != null && fil.exists() && PictureMimeType.isHasGif(fil.path)) {
                mimeType = PictureMimeType.ofGIF()
            }
            // Only types passing isHasImage are size-checked, and everything else returns false. Both
            // branches compare media.size with 10 * 1024 * 1024 = 10485760 and differ only in the
            // toast text.
            if (PictureMimeType.isHasImage(mimeType)) {
                if (PictureMimeType.isHasGif(mimeType)) {
                    if (media.size > (10 * 1024 * 1024)) {
                        // The toast uses the app-wide context from AppConfigHelper, not the
                        // picker's context.
                        ToastUtils.showToast(AppConfigHelper.getInstance().context, "GIF大小不应该超过10M")
                        return true
                    }
                } else if (media.size > (10 * 1024 * 1024)) {
                    ToastUtils.showToast(AppConfigHelper.getInstance().context, "图片大小不应该超过10M")
                    return true
                }
            }

            return false
        }
    }

    /**
     * Single-image fragment picker with GIFs off, the compress engine and
     * ImageBackgroundCropEngine's 4:3 crop; requireActivity throws IllegalStateException if the
     * fragment is not attached to an activity.
     */
    fun openFragmentPicker(fragment: Fragment?, requestCode: Int) {
        fragment ?: return
        PictureSelector.create(fragment)
            .openGallery(1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectorUIStyle(SelectStyleUtil.buildCompactStyle(fragment.requireActivity()))
            .setSelectFilterListener(sizeFilter)
            .setImageEngine(GlideEngine.getInstance())
            .isPreviewImage(true)
            .setCompressEngine(UCropHelper.ImageFileCompressEngine())
            .setCropEngine(UCropHelper.ImageBackgroundCropEngine())
            .isPreviewZoomEffect(true)
            .setMaxSelectNum(1)
            .isGif(false)
            .forResult(requestCode)
    }

    /**
     * Opens the preview at currentPosition within mData with the download button left visible;
     * unlike the pickers, it sets no filter, orientation, crop engine or compress engine.
     */
    fun openPreview(activity: Activity?, currentPosition: Int, mData: List<LocalMedia>) {
        activity ?: return
        PictureSelector.create(activity)
            .openPreview()
            .setSelectorUIStyle(SelectStyleUtil.buildCompactStyle(activity))
            .isHidePreviewDownload(false)
            .setImageEngine(GlideEngine.getInstance())
            .startActivityPreview(currentPosition, false, mData as ArrayList<LocalMedia>)
    }

    /**
     * Activity-hosted picker where maxSelect and isGif come from the caller and mData is passed in
     * as the current selection; no crop or compress engine is set here.
     */
    fun openActivityPicker(
        activity: Activity?,
        mData: List<LocalMedia>,
        maxSelect: Int,
        isGif: Boolean,
        requestCode: Int
    ) {
        activity ?: return
        val pictureSelectionModel = PictureSelector.create(activity)
            .openGallery(1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectorUIStyle(SelectStyleUtil.buildCompactStyle(activity))
            .setSelectFilterListener(sizeFilter)
            .setImageEngine(GlideEngine.getInstance())
            .isPreviewImage(true)
            .isPreviewZoomEffect(true)
            .setMaxSelectNum(maxSelect)
            .isGif(isGif)
            .setSelectedData(mData)
        pictureSelectionModel.forResult(requestCode)
    }

    /**
     * Fragment-hosted counterpart of openActivityPicker that also attaches the compress engine but
     * no crop engine.
     */
    fun openFragmentPickerWithData(
        fragment: Fragment?,
        list: List<LocalMedia>?,
        maxSelect: Int,
        isGif: Boolean,
        requestCode: Int
    ) {
        fragment ?: return
        val pictureSelectionModel = PictureSelector.create(fragment)
            .openGallery(1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectorUIStyle(SelectStyleUtil.buildCompactStyle(fragment.requireActivity()))
            .setImageEngine(GlideEngine.getInstance())
            .setSelectFilterListener(sizeFilter)
            .setCompressEngine(UCropHelper.ImageFileCompressEngine())
            .isPreviewImage(true)
            .isPreviewZoomEffect(true)
            .setMaxSelectNum(maxSelect)
            .isGif(isGif)
        // A null list skips setSelectedData, so no earlier selection is passed in.
        list?.let { pictureSelectionModel.setSelectedData(it) }
        pictureSelectionModel.forResult(requestCode)
    }

    /**
     * Single-image picker that uses ImagePortraitCropEngine, so crops are square, plus the
     * compress engine; GIFs are off.
     */
    fun openPortraitCropPicker(fragment: Fragment?, requestCode: Int) {
        fragment ?: return
        PictureSelector.create(fragment)
            .openGallery(1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectorUIStyle(SelectStyleUtil.buildCompactStyle(fragment.requireActivity()))
            .setSelectFilterListener(sizeFilter)
            .setImageEngine(GlideEngine.getInstance())
            .isPreviewImage(true)
            .isPreviewZoomEffect(true)
            .setMaxSelectNum(1)
            .setCropEngine(UCropHelper.ImagePortraitCropEngine())
            .setCompressEngine(UCropHelper.ImageFileCompressEngine())
            .isGif(false)
            .forResult(requestCode)
    }

}
