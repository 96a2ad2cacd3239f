/*
 * Turns a path or content URI string into a file path, resolving it through UriUtils on newer
 * Android. When resolution yields nothing, the raw input is used instead. The two methods use
 * different version thresholds, so the same input may resolve differently.
 */
package com.beltavex.basictool.utils

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.beltavex.basictool.config.AppConfigHelper
import java.io.File

class FileUtils {
    companion object {
        fun toFile(path: String): File? {
            if (TextUtils.isEmpty(path)) return null
            val realPath: String
            // toFile resolves only from Android Q up, while resolvePath below starts at M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                realPath = UriUtils.getPathByUri(
                    AppConfigHelper.getInstance().context,
                    Uri.parse(path)
                )
            } else {
                realPath = path
            }
            // An empty resolved path falls back to a File built from the raw string.
            return if (TextUtils.isEmpty(realPath)) {
                File(path)
            } else File(realPath)
        }

        fun resolvePath(path: String): String {
            // Empty input returns at once without touching the context or UriUtils.
            if (TextUtils.isEmpty(path)) return ""
            val realPath: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                realPath = UriUtils.getPathByUri(
                    AppConfigHelper.getInstance().context,
                    Uri.parse(path)
                )
            } else {
                realPath = path
            }
            return if (TextUtils.isEmpty(realPath)) {
                path
            } else realPath
        }
    }
}
