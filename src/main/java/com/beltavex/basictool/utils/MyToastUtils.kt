package com.beltavex.basictool.utils

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.beltavex.basictool.config.AppConfigHelper

class MyToastUtils {
    companion object {
        private var lastToast: Toast? = null

        /**
         * Shows a short toast with the application context; the toast before it is cancelled.
         * Empty text shows nothing. Calls from other threads are posted to the main thread.
         */
        @JvmStatic
        fun show(message: String?) {
            if (TextUtils.isEmpty(message)) return
            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppConfigHelper.getInstance().getHandler().post { show(message) }
                return
            }
            val context = AppConfigHelper.getInstance().context ?: return
            lastToast?.cancel()
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            lastToast = toast
            toast.show()
        }

        @JvmStatic
        fun showToast(message: String?) {
            show(message)
        }
    }
}
