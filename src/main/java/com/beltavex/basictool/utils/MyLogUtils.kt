/*
 * Gates every log call on the debug setting and sends what passes to Logcat: debug, info and error
 * levels under a fixed tag, page visits under their own tag. The aliases all route to log, debug
 * or logException, so one enabled() check applies to each call.
 */
package com.beltavex.basictool.utils

import android.util.Log
import com.beltavex.basictool.config.AppConfigHelper

/**
 * Debug logger of the app. Everything goes to Logcat, and only while
 * AppConfigHelper.isDebugLogEnabled() is true.
 */
class MyLogUtils {
    companion object {
        private const val TAG = "MyLogUtils"
        private const val PAGE_TAG = "PageLog"

        /**
         * Checked per call, so changing the wbhd.debug system property takes effect on the next
         * message.
         */
        private fun enabled(): Boolean = AppConfigHelper.getInstance().isDebugLogEnabled()

        @JvmStatic
        fun log(message: String?) {
            // A null message is logged as the literal text null rather than passed on to Log.
            if (enabled()) Log.d(TAG, message ?: "null")
        }

        @JvmStatic
        fun log(tag: String?, message: String?) {
            // A null tag falls back to the shared TAG.
            if (enabled()) Log.d(tag ?: TAG, message ?: "null")
        }

        @JvmStatic
        fun logMessage(message: String?) {
            log(message)
        }

        @JvmStatic
        fun logTag(tag: String?, message: String?) {
            log(tag, message)
        }

        @JvmStatic
        fun logWithTag(tag: String?, message: String?) {
            log(tag, message)
        }

        /**
         * Logs the page (activity or fragment) that has just been shown.
         */
        @JvmStatic
        fun logPage(pageName: String?) {
            if (enabled()) Log.i(PAGE_TAG, "page: " + (pageName ?: "null"))
        }

        @JvmStatic
        fun printLog(message: String?) {
            log(message)
        }

        @JvmStatic
        fun info(message: String?) {
            if (enabled()) Log.i(TAG, message ?: "null")
        }

        @JvmStatic
        fun debug(message: String?) {
            if (enabled()) Log.d(TAG, message ?: "null")
        }

        @JvmStatic
        fun logDebug(message: String?) {
            debug(message)
        }

        @JvmStatic
        fun logError(message: String?) {
            if (enabled()) Log.e(TAG, message ?: "null")
        }

        @JvmStatic
        fun logError(throwable: Throwable?) {
            logException(throwable)
        }

        @JvmStatic
        fun error(throwable: Throwable?) {
            logException(throwable)
        }

        @JvmStatic
        fun logException(throwable: Throwable?) {
            // The throwable's message heads the entry, or "exception" when there is none, and
            // Log.e appends the stack trace.
            if (enabled()) Log.e(TAG, throwable?.message ?: "exception", throwable)
        }
    }
}
