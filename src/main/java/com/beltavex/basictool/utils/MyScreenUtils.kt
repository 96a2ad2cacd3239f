/*
 * Converts dp to pixels and reads screen and status bar sizes from a context's resources, falling
 * back to the application context from AppConfigHelper when none is given.
 */
package com.beltavex.basictool.utils

import android.content.Context
import com.beltavex.basictool.config.AppConfigHelper

class MyScreenUtils {
    companion object {
        /**
         * The fallback needs AppConfigHelper.init to have run.
         */
        private fun resolve(context: Context?): Context =
            context ?: AppConfigHelper.getInstance().context

        /**
         * dp to px, rounded to the nearest pixel: 10dp at density 3 gives 30.
         */
        fun dp2px(context: Context?, dpValue: Float): Int {
            val scale = resolve(context).resources.displayMetrics.density
            // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10.2dp at
            // density 3 is 30.6, giving 31.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun dpToPx(context: Context?, dp: Int): Int {
            return dp2px(context, dp.toFloat())
        }

        fun getScreenWidth(context: Context?): Int {
            return resolve(context).resources.displayMetrics.widthPixels
        }

        fun getScreenHeight(context: Context?): Int {
            return resolve(context).resources.displayMetrics.heightPixels
        }

        fun getDeviceWidth(context: Context?): Int {
            return getScreenWidth(context)
        }

        fun getStatusBarHeight(context: Context?): Int {
            val resources = resolve(context).resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // 0 when the platform defines no status_bar_height dimen.
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
    }
}
