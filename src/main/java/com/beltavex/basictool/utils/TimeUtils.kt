/*
 * Formats and compares timestamps in the device's default time zone and locale. parseMillis
 * normalizes raw values of several number types or strings to a Long. formatAnyTimestamp then
 * accepts only positive 13-digit results and passes them through formatTimestamp to formatDate,
 * which builds a new SimpleDateFormat on each call.
 */
package com.beltavex.basictool.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeUtils {
    companion object {
        /**
         * 判断时间戳是否是今天
         */
        fun isSameDay(timestamp: Long): Boolean {
            val nowTime = System.currentTimeMillis()
            val nowCalendar = Calendar.getInstance().apply { timeInMillis = nowTime }
            val targetCalendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            // Compares year and day-of-year, e.g. 23:59 and 00:01 of the next day are different
            // days.
            return nowCalendar[Calendar.YEAR] == targetCalendar[Calendar.YEAR]
                    && nowCalendar[Calendar.DAY_OF_YEAR] == targetCalendar[Calendar.DAY_OF_YEAR]
        }

        /**
         * 日期转时间字符串
         */
        fun formatDate(date: Date?, pattern: String): String {
            val sdf = SimpleDateFormat(pattern)
            // A null date makes format throw despite the nullable parameter type.
            return sdf.format(date)
        }

        /**
         * 时间戳转时间字符串，10位的秒级时间戳先转为毫秒
         */
        fun formatTimestamp(timestamp: Long, pattern: String): String {
            val timestampText = "" + timestamp
            // Example: 1700000000 has 10 digits, so it becomes 1700000000000 ms; non-positive or
            // 13-digit values pass through unchanged.
            val millis = if (timestamp > 0 && timestampText.length == 10) {
                timestamp * 1000
            } else {
                timestamp
            }
            return formatDate(Date(millis), pattern)
        }

        /**
         * 格式化任意类型的13位毫秒时间戳
         */
        fun formatAnyTimestamp(timestamp: Any?, pattern: String): String {
            val millis = parseMillis(timestamp)
            if (millis <= 0) return ""
            // A 10-digit seconds value is rejected here, so it returns empty instead of being
            // widened by formatTimestamp.
            if (millis.toString().length != 13) return ""
            return formatTimestamp(millis, pattern)
        }

        /**
         * 解析任意时间戳
         */
        fun parseMillis(timestamp: Any?): Long {
            var millis: Long = 0
            if (timestamp is Long) {
                millis = timestamp
            } else if (timestamp is Double) {
                // Fractional values are truncated toward zero; types not listed leave the result
                // at 0.
                millis = timestamp.toLong()
            } else if (timestamp is Float) {
                millis = timestamp.toLong()
            } else if (timestamp is Int) {
                millis = timestamp.toLong()
            } else if (timestamp is String) {
                try {
                    // A non-numeric string is logged and yields 0, which formatAnyTimestamp turns
                    // into an empty result.
                    millis = timestamp.toLong()
                } catch (e: Exception) {
                    MyLogUtils.logException(e)
                }
            }
            return millis
        }
    }
}
