/* Stand-in for the XUtil library (com.xuexiang.xutil): only the members this app calls. */
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * yyyyMMdd: the "yyyy-MM-dd" format, one instance per thread.
     */
    public static final ThreadLocal<DateFormat> YYYY_MM_DD = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };

    private DateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * getNowMills: the current time in milliseconds.
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * string2Date: the date the text gives in that format, or null when it does not parse.
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
