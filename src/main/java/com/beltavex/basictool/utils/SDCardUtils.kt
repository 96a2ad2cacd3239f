package com.beltavex.basictool.utils

import android.os.Environment
import com.beltavex.basictool.config.AppConfigHelper
import java.io.File

class SDCardUtils {
    companion object {
        /**
         * Root directory for the app's downloaded files, ending with a separator: the app's own
         * external files directory when external storage is mounted, else its internal files dir.
         */
        @JvmStatic
        fun getRootPath(): String {
            val context = AppConfigHelper.getInstance().context
            val dir: File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                context.getExternalFilesDir(null)
            } else {
                null
            }
            val root = dir ?: context.filesDir
            return root.absolutePath + File.separator
        }
    }
}
