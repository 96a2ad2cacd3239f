package com.luck.picture.custom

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
     * Shared by every picker here. It shows toasts with the app-wide context from AppConfigHelper,
     * so it needs no caller context. It returns true for null media and for items over the limit,
     * and false otherwise.
     */
    val sizeFilter: OnSelectFilterListener = object : OnSelectFilterListener{
        override fun a(media: LocalMedia?): Boolean {
            if (media == null) return true
            val path = media.e()
            val fil = FileUtils.toFile(path)
            MyLogUtils.log("类型:${fil?.path},图片大小:${media.A()},地址:${media.e()},")
            var mimeType: String? = media.s()
            // If the file exists locally and its path passes PictureMimeType.f, the MIME type is
            // replaced by PictureMimeType.q() before the checks below.
            if (fil != null && fil.exists() && PictureMimeType.f(fil.path)) {
                mimeType = PictureMimeType.q()
            }
            // Only types passing h are size-checked, and everything else returns false. Both
            // branches compare media.A() with 10 * 1024 * 1024 = 10485760 and differ only in the
            // toast text.
            if (PictureMimeType.h(mimeType)) {
                if (PictureMimeType.f(mimeType)) {
                    if (media.A() > (10 * 1024 * 1024)) {
                        ToastUtils.c(AppConfigHelper.getInstance().context, "GIF大小不应该超过10M")
                        return true
                    }
                } else if (media.A() > (10 * 1024 * 1024)) {
                    ToastUtils.c(AppConfigHelper.getInstance().context, "图片大小不应该超过10M")
                    return true
                }
            }

            return false
        }
    }

    fun openFragmentPicker(fragment: Fragment?, requestCode: Int) {
        fragment ?: return
        // requireActivity throws if the fragment is not attached. This is the only picker here
        // that sets both a compress engine and the background crop engine.
        PictureSelector.c(fragment)
            .g(1)
            .o(1)
            .s(SelectStyleUtil.buildCompactStyle(fragment.requireActivity()))
            .q(sizeFilter)
            .l(GlideEngine.getInstance())
            .e(true)
            .i(UCropHelper.ImageFileCompressEngine())
            .j(UCropHelper.ImageBackgroundCropEngine())
            .f(true)
            .m(1)
            .c(false)
            .b(requestCode)
    }

    /**
     * mData must be an ArrayList at runtime. The cast throws ClassCastException for other List
     * types, such as the ones listOf returns.
     */
    fun openPreview(activity: Activity?, currentPosition: Int, mData: List<LocalMedia>) {
        activity ?: return
        PictureSelector.a(activity)
            .h()
            .c(SelectStyleUtil.buildCompactStyle(activity))
            .a(false)
            .b(GlideEngine.getInstance())
            .d(currentPosition, false, mData as ArrayList<LocalMedia>)
    }

    fun openActivityPicker(
        activity: Activity?,
        mData: List<LocalMedia>,
        maxSelect: Int,
        isGif: Boolean,
        requestCode: Int
    ) {
        activity ?: return
        // Unlike the fragment pickers, this one sets no compress or crop engine.
        val pictureSelectionModel = PictureSelector.a(activity)
            .g(1)
            .o(1)
            .s(SelectStyleUtil.buildCompactStyle(activity))
            .q(sizeFilter)
            .l(GlideEngine.getInstance())
            .e(true)
            .f(true)
            .m(maxSelect)
            .c(isGif)
            .r(mData)
        pictureSelectionModel.b(requestCode)
    }

    fun openFragmentPickerWithData(
        fragment: Fragment?,
        list: List<LocalMedia>?,
        maxSelect: Int,
        isGif: Boolean,
        requestCode: Int
    ) {
        fragment ?: return
        val pictureSelectionModel = PictureSelector.c(fragment)
            .g(1)
            .o(1)
            .s(SelectStyleUtil.buildCompactStyle(fragment.requireActivity()))
            .p(null)
            .l(GlideEngine.getInstance())
            .q(sizeFilter)
            .i(UCropHelper.ImageFileCompressEngine())
            .e(true)
            .f(true)
            .m(maxSelect)
            .c(isGif)
        // A null list skips r, so no earlier selection is passed in.
        list?.let { pictureSelectionModel.r(it) }
        pictureSelectionModel.b(requestCode)
    }

    fun openPortraitCropPicker(fragment: Fragment?, requestCode: Int) {
        fragment ?: return
        PictureSelector.c(fragment)
            .g(1)
            .o(1)
            .s(SelectStyleUtil.buildCompactStyle(fragment.requireActivity()))
            .q(sizeFilter)
            .l(GlideEngine.getInstance())
            .e(true)
            .f(true)
            .m(1)
            .j(UCropHelper.ImagePortraitCropEngine())
            .i(UCropHelper.ImageFileCompressEngine())
            .c(false)
            .b(requestCode)
    }

}
