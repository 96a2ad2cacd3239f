package com.luck.picture.custom

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil

class SelectStyleUtil {
    companion object {
        /**
         * Builds new style objects on every call, so callers never share or change each other's
         * instances. Colours and strings are read from context when this runs, not later.
         */
        fun buildDefaultStyle(context: Context): PictureSelectorStyle {
            val selectMainStyle = SelectMainStyle().apply {
                u0(true)
                k0(false)
                h0(true)
                p0(R.drawable.my_num_selector)
                i0(R.drawable.ps_preview_checkbox_selector)
                r0(R.drawable.ps_select_complete_normal_bg)
                t0(ContextCompat.getColor(context, R.color.ps_color_53575e))
                s0(context.getString(R.string.ps_send))
                c0(R.drawable.ps_preview_gallery_bg)
                e0(DensityUtil.a(context, 52F))
                m0(context.getString(R.string.ps_select))
                o0(14)
                n0(ContextCompat.getColor(context, R.color.ps_color_white))
                j0(DensityUtil.a(context, 6F))
                q0(R.drawable.my_select_complete_bg)
                v0(context.getString(R.string.ps_send_num))
                w0(ContextCompat.getColor(context, R.color.ps_color_white))
                g0(ContextCompat.getColor(context, R.color.white))
                d0(R.drawable.my_preview_gallery_frame)
                // c0 and e0 were already called above with other arguments (ps_preview_gallery_bg,
                // 52F). Inside apply the calls run top to bottom, so reordering changes which
                // arguments are passed last.
                e0(DensityUtil.a(context, 75F))
                c0(R.drawable.my_preview_gallery_bg)
                // f0 and l0 are the only SelectMainStyle calls whose arguments differ from
                // buildCompactStyle, which passes true to both.
                f0(false)
                l0(false)
                b0(false)
                Y(R.mipmap.ic_take_photo_camera)   //  设置拍照资源
                Z(R.color.bg_adapter_camera)     //  设置拍照背景颜色
                a0("")
            }
            val selectorStyle = TitleBarStyle().apply {
                // buildCompactStyle passes false here and never calls v.
                u(true)
                t(true)
                x(R.drawable.ps_album_bg)
                y(R.drawable.ps_ic_grey_arrow)
                w(R.drawable.ps_ic_normal_back)
                v(true)
            }
            val bottomNavBarStyle = BottomNavBarStyle().apply {
                // t(0) appears only in this style. buildCompactStyle leaves t at whatever
                // BottomNavBarStyle starts with.
                t(0)
                u(ContextCompat.getColor(context, R.color.ps_color_half_grey))
                v(context.getString(R.string.ps_preview))
                w(ContextCompat.getColor(context, R.color.ps_color_9b))
                x(16)
                A(false)
                y(context.getString(R.string.ps_preview_num))
                z(
                    ContextCompat.getColor(
                        context,
                        R.color.ps_color_white
                    )
                )
            }
            return PictureSelectorStyle().apply {
                h(selectorStyle)
                f(bottomNavBarStyle)
                g(selectMainStyle)
            }
        }

        /**
         * Same as buildDefaultStyle except for four things: f0 and l0 get true, the title bar gets
         * u(false) with no v call, and the bottom bar gets no t(0) call. Every picker and the
         * preview in SelectorHelper use this style.
         */
        fun buildCompactStyle(context: Context): PictureSelectorStyle {
            val selectMainStyle = SelectMainStyle().apply {
                u0(true)
                k0(false)
                h0(true)
                p0(R.drawable.my_num_selector)
                i0(R.drawable.ps_preview_checkbox_selector)
                r0(R.drawable.ps_select_complete_normal_bg)
                t0(ContextCompat.getColor(context, R.color.ps_color_53575e))
                s0(context.getString(R.string.ps_send))
                c0(R.drawable.ps_preview_gallery_bg)
                e0(DensityUtil.a(context, 52F))
                m0(context.getString(R.string.ps_select))
                o0(14)
                n0(ContextCompat.getColor(context, R.color.ps_color_white))
                j0(DensityUtil.a(context, 6F))
                q0(R.drawable.my_select_complete_bg)
                v0(context.getString(R.string.ps_send_num))
                w0(ContextCompat.getColor(context, R.color.ps_color_white))
                g0(ContextCompat.getColor(context, R.color.white))
                f0(true)
                l0(true)
                b0(false)
                d0(R.drawable.my_preview_gallery_frame)
                // e0 and c0 are called a second time here too, so the later arguments are the ones
                // passed last.
                e0(DensityUtil.a(context, 75F))
                c0(R.drawable.my_preview_gallery_bg)
                Y(R.mipmap.ic_take_photo_camera)   //  设置拍照资源
                Z(R.color.bg_adapter_camera)     //  设置拍照背景颜色
                a0("")
            }
            val selectorStyle = TitleBarStyle().apply {
                u(false)
                t(true)
                x(R.drawable.ps_album_bg)
                y(R.drawable.ps_ic_grey_arrow)
                w(R.drawable.ps_ic_normal_back)
            }
            val bottomNavBarStyle = BottomNavBarStyle().apply {
                u(ContextCompat.getColor(context, R.color.ps_color_half_grey))
                v(context.getString(R.string.ps_preview))
                w(ContextCompat.getColor(context, R.color.ps_color_9b))
                x(16)
                A(false)
                y(context.getString(R.string.ps_preview_num))
                z(
                    ContextCompat.getColor(
                        context,
                        R.color.ps_color_white
                    )
                )
            }
            return PictureSelectorStyle().apply {
                h(selectorStyle)
                f(bottomNavBarStyle)
                g(selectMainStyle)
            }
        }
    }

}
