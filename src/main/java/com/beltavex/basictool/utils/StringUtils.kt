/*
 * Gathers small text helpers that read resources through the global app context. They measure a
 * count label's width, build addresses, search case-insensitively and replace substrings.
 */
package com.beltavex.basictool.utils

import android.graphics.Paint
import android.text.TextUtils
import com.beltavex.basictool.R
import com.beltavex.basictool.config.AppConfigHelper

class StringUtils {
    companion object {
        // 获取最大计数文本的宽度
        fun getMaxCountTextWidth(): Float {
            val paint = Paint()
            paint.textSize = AppConfigHelper.getInstance().context.resources
                .getDimension(R.dimen.text_size_comment)
            // "999.9k+" is taken as the widest count label, measured at the comment text size.
            return paint.measureText("999.9k+")
        }

        fun joinAddress(
            provinceName: String,
            cityName: String,
            areaName: String,
            detail: String
        ): String? {
            return StringBuffer().apply {
                append(provinceName)
                // A city equal to the province is skipped, e.g. province X, city X, area Y, detail
                // Z gives "XYZ"; a detail equal to the area is skipped the same way.
                if (cityName != provinceName) {
                    append(cityName)
                }
                append(areaName)
                if (detail != areaName) {
                    append(detail)
                }
            }.toString()
        }

        fun getString(id: Int): String {
            return AppConfigHelper.getInstance().context.resources.getString(id)
        }

        fun containsIgnoreCase(text: String?, keyWord: String): Boolean {
            // A null or empty text gives false; an empty keyWord on non-empty text gives true.
            return if (!TextUtils.isEmpty(text)) {
                // lowercase() uses the root locale, so results do not vary with device language.
                text!!.lowercase().contains(keyWord.lowercase())
            } else {
                false
            }
        }

        /**
         * Each index must lie within 0..length or substring throws; e.g. ("abcdef", 1, 3, "X")
         * gives "aXdef", and a start past the end repeats the overlap.
         */
        fun replaceRange(
            orig: String,
            startIndex: Int,
            endIndex: Int,
            replacement: String
        ) = orig.substring(0, startIndex) + replacement +
                orig.substring(endIndex)

    }
}
