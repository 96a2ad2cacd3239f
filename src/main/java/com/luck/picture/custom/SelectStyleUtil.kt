/*
 * Builds complete PictureSelectorStyle objects for the picture-selector library. Each builder
 * fills a SelectMainStyle, a TitleBarStyle and a BottomNavBarStyle inside apply blocks, then
 * attaches all three to a new PictureSelectorStyle. Colours and strings are read from the passed
 * Context when the builder runs, and dp sizes go through DensityUtil.dip2px, so the result depends
 * on that context's resources and screen density. Each call creates new objects, so no style
 * instance is shared between callers. The two builders make nearly the same calls, and the comment
 * on buildCompactStyle lists the differences.
 */
package com.luck.picture.custom

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil

/**
 * Holds no state of its own; both builders sit in the companion object, so callers write
 * SelectStyleUtil.buildCompactStyle(context) without creating an instance.
 */
class SelectStyleUtil {
    companion object {
        /**
         * Produces the variant that hides the title bar and its cancel button, turns both
         * relative-position flags off and gives the bottom bar a background colour of 0; the
         * Context must resolve every resource used below, or ContextCompat.getColor and getString
         * throw.
         */
        fun buildDefaultStyle(context: Context): PictureSelectorStyle {
            val selectMainStyle = SelectMainStyle().apply {
                // Numbering is switched on for the grid and off in the preview, and the preview
                // shows a gallery strip of selected items whose background, frame and item size
                // are set further down.
                setSelectNumberStyle(true)
                setPreviewSelectNumberStyle(false)
                setPreviewDisplaySelectGallery(true)
                setSelectBackground(R.drawable.my_num_selector)
                setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
                setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
                // The Normal background, text colour and text form one set, and
                // setSelectBackgroundResources, setSelectText and setSelectTextColor below form
                // the matching set, so change both sets together when restyling the send button.
                setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e))
                setSelectNormalText(context.getString(R.string.ps_send))
                setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg)
                // dip2px scales 52 dp by the screen density, which is roughly 156 px at density
                // 3.0.
                setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52F))
                setPreviewSelectText(context.getString(R.string.ps_select))
                // The text size 14 is passed as a plain Int without dip2px, while the right margin
                // on the next line is converted from 6 dp, about 18 px at density 3.0.
                setPreviewSelectTextSize(14)
                setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white))
                setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6F))
                setSelectBackgroundResources(R.drawable.my_select_complete_bg)
                setSelectText(context.getString(R.string.ps_send_num))
                setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white))
                // ContextCompat reads the white colour through the passed context, so it follows
                // that context's resources.
                setMainListBackgroundColor(ContextCompat.getColor(context, R.color.white))
                setAdapterPreviewGalleryFrameResource(R.drawable.my_preview_gallery_frame)
                // The gallery background and item size were already called above with other arguments (ps_preview_gallery_bg,
                // 52F). Inside apply the calls run top to bottom, so reordering changes which
                // arguments are passed last.
                setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 75F))
                setAdapterPreviewGalleryBackgroundResource(R.drawable.my_preview_gallery_bg)
                // setCompleteSelectRelativeTop and setPreviewSelectRelativeBottom are the only SelectMainStyle calls whose arguments differ from
                // buildCompactStyle, which passes true to both.
                setCompleteSelectRelativeTop(false)
                setPreviewSelectRelativeBottom(false)
                // Grid items get no edge spacing in both builders, and the camera tile settings
                // that follow are identical in both as well.
                setAdapterItemIncludeEdge(false)
                setAdapterCameraDrawableTop(R.mipmap.ic_take_photo_camera)   //  设置拍照资源
                setAdapterCameraBackgroundColor(ContextCompat.getColor(context, R.color.bg_adapter_camera))     //  设置拍照背景颜色
                setAdapterCameraText("")
            }
            // selectorStyle holds the TitleBarStyle and goes to setTitleBarStyle at the end.
            val selectorStyle = TitleBarStyle().apply {
                // buildCompactStyle passes false here and never calls setHideTitleBar.
                setHideCancelButton(true)
                // These four title settings are the same in both builders; only the hide calls
                // differ.
                setAlbumTitleRelativeLeft(true)
                setTitleAlbumBackgroundResource(R.drawable.ps_album_bg)
                setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow)
                setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back)
                setHideTitleBar(true)
            }
            val bottomNavBarStyle = BottomNavBarStyle().apply {
                // setBottomNarBarBackgroundColor(0) appears only in this style. buildCompactStyle leaves it at whatever
                // BottomNavBarStyle starts with.
                setBottomNarBarBackgroundColor(0)
                // The preview's bottom bar pairs ps_preview with ps_preview_num the same way the
                // send button pairs ps_send with ps_send_num, with grey normal text at size 16 and
                // white selected text.
                setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey))
                setBottomPreviewNormalText(context.getString(R.string.ps_preview))
                setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b))
                setBottomPreviewNormalTextSize(16)
                setCompleteCountTips(false)
                setBottomPreviewSelectText(context.getString(R.string.ps_preview_num))
                setBottomPreviewSelectTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ps_color_white
                    )
                )
            }
            // All three sub-styles are complete by this point; each goes to its own setter on a
            // fresh PictureSelectorStyle, which SelectorHelper then passes to the selector through
            // setSelectorUIStyle.
            return PictureSelectorStyle().apply {
                setTitleBarStyle(selectorStyle)
                setBottomBarStyle(bottomNavBarStyle)
                setSelectMainStyle(selectMainStyle)
            }
        }

        /**
         * Same as buildDefaultStyle except for four things: the two relative-position flags get true, the title bar gets
         * setHideCancelButton(false) with no setHideTitleBar call, and the bottom bar gets no background colour call. Every picker and the
         * preview in SelectorHelper use this style.
         */
        fun buildCompactStyle(context: Context): PictureSelectorStyle {
            // The argument values match buildDefaultStyle's apart from the two relative-position
            // flags, but the order differs: here the frame resource and edge flag come before the
            // second gallery size and background calls.
            val selectMainStyle = SelectMainStyle().apply {
                setSelectNumberStyle(true)
                setPreviewSelectNumberStyle(false)
                setPreviewDisplaySelectGallery(true)
                setSelectBackground(R.drawable.my_num_selector)
                setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
                setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
                setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e))
                setSelectNormalText(context.getString(R.string.ps_send))
                setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg)
                setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52F))
                setPreviewSelectText(context.getString(R.string.ps_select))
                setPreviewSelectTextSize(14)
                setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white))
                setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6F))
                setSelectBackgroundResources(R.drawable.my_select_complete_bg)
                setSelectText(context.getString(R.string.ps_send_num))
                setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white))
                setMainListBackgroundColor(ContextCompat.getColor(context, R.color.white))
                setCompleteSelectRelativeTop(true)
                setPreviewSelectRelativeBottom(true)
                setAdapterItemIncludeEdge(false)
                setAdapterPreviewGalleryFrameResource(R.drawable.my_preview_gallery_frame)
                // The gallery item size and background are set a second time here too, so the later arguments are the ones
                // passed last.
                setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 75F))
                setAdapterPreviewGalleryBackgroundResource(R.drawable.my_preview_gallery_bg)
                setAdapterCameraDrawableTop(R.mipmap.ic_take_photo_camera)   //  设置拍照资源
                setAdapterCameraBackgroundColor(ContextCompat.getColor(context, R.color.bg_adapter_camera))     //  设置拍照背景颜色
                setAdapterCameraText("")
            }
            // Without a setHideTitleBar call, the title bar keeps whatever visibility
            // TitleBarStyle starts with.
            val selectorStyle = TitleBarStyle().apply {
                setHideCancelButton(false)
                setAlbumTitleRelativeLeft(true)
                setTitleAlbumBackgroundResource(R.drawable.ps_album_bg)
                setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow)
                setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back)
            }
            val bottomNavBarStyle = BottomNavBarStyle().apply {
                setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey))
                setBottomPreviewNormalText(context.getString(R.string.ps_preview))
                setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b))
                setBottomPreviewNormalTextSize(16)
                setCompleteCountTips(false)
                setBottomPreviewSelectText(context.getString(R.string.ps_preview_num))
                setBottomPreviewSelectTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ps_color_white
                    )
                )
            }
            return PictureSelectorStyle().apply {
                setTitleBarStyle(selectorStyle)
                setBottomBarStyle(bottomNavBarStyle)
                setSelectMainStyle(selectMainStyle)
            }
        }
    }

}
