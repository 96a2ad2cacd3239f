/*
 * Turns a Uri into a file system path by scheme and provider: file paths come straight from the
 * Uri, documents of the known storage, downloads and media providers are mapped to a path or a
 * query, and every other content Uri is asked for its _data column. Each failure ends in an empty
 * string rather than null or an exception.
 */
package com.beltavex.basictool.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils

class UriUtils {
    companion object {
        /**
         * Resolves a Uri to a file path: a plain path or a file:// Uri gives its path; a content://
         * Uri (MediaStore, a documents provider for external storage or media, or any provider
         * with a _data column) gives the file behind it. Gives "" when no path can be found.
         */
        @JvmStatic
        fun getPathByUri(context: Context?, uri: Uri?): String {
            if (uri == null) return ""
            val scheme = uri.scheme
            // A Uri without a scheme is treated as a plain path.
            if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme, ignoreCase = true)) {
                return uri.path ?: ""
            }
            if (!ContentResolver.SCHEME_CONTENT.equals(scheme, ignoreCase = true) || context == null) {
                return ""
            }
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                when (uri.authority) {
                    "com.android.externalstorage.documents" -> {
                        // A docId such as primary:DCIM/a.jpg becomes the external storage
                        // directory plus /DCIM/a.jpg; other volumes give an empty string.
                        val split = docId.split(":")
                        if (split.size > 1 && "primary".equals(split[0], ignoreCase = true)) {
                            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        }
                        return ""
                    }
                    "com.android.providers.downloads.documents" -> {
                        // A raw: id carries the path itself after its four-character prefix.
                        if (docId.startsWith("raw:")) return docId.substring(4)
                        // Other ids must be numeric row ids of the public downloads table;
                        // anything else gives an empty string.
                        val id = docId.toLongOrNull() ?: return ""
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id
                        )
                        return queryDataColumn(context, contentUri, null, null)
                    }
                    "com.android.providers.media.documents" -> {
                        val split = docId.split(":")
                        val contentUri = when (split[0]) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> MediaStore.Files.getContentUri("external")
                        }
                        // Checked after the table is chosen because split[0] always exists; an id
                        // without a colon has no row id to look up.
                        if (split.size < 2) return ""
                        return queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                    }
                }
            }
            // Also reached by document Uris of other providers.
            return queryDataColumn(context, uri, null, null)
        }

        private fun queryDataColumn(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String {
            val column = MediaStore.MediaColumns.DATA
            try {
                // use closes the cursor on every path, including the early return of a found path.
                context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val index = cursor.getColumnIndex(column)
                            if (index >= 0) {
                                val path = cursor.getString(index)
                                if (!TextUtils.isEmpty(path)) return path
                            }
                        }
                    }
            } catch (e: Exception) {
                // Query failures, such as a provider refusing access, are logged and end in an
                // empty string.
                MyLogUtils.logException(e)
            }
            return ""
        }
    }
}
