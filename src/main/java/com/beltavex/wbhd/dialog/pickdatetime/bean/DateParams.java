package com.beltavex.wbhd.dialog.pickdatetime.bean;

import java.util.Date;

/**
 * Settings of a date picker: which wheels to show (types, in order), the date it opens at and the
 * earliest and latest dates it offers (either may be null for no limit).
 */
public class DateParams {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    public int[] types;
    public Date currentDate;
    public Date startDate;
    public Date endDate;

    /**
     * The SimpleDateFormat pattern for the given wheels: the date parts joined with "-", the time
     * parts with ":", and the two joined with a space; for example {1, 2, 4} gives "yyyy-MM-dd"
     * and {4, 8, 16} gives "dd HH:mm".
     */
    public static String getFormat(int[] types) {
        StringBuilder date = new StringBuilder();
        StringBuilder time = new StringBuilder();
        if (types != null) {
            if (contains(types, TYPE_YEAR)) {
                append(date, "yyyy", "-");
            }
            if (contains(types, TYPE_MONTH)) {
                append(date, "MM", "-");
            }
            if (contains(types, TYPE_DAY)) {
                append(date, "dd", "-");
            }
            if (contains(types, TYPE_HOUR)) {
                append(time, "HH", ":");
            }
            if (contains(types, TYPE_MINUTE)) {
                append(time, "mm", ":");
            }
        }
        if (date.length() > 0 && time.length() > 0) {
            return date + " " + time;
        }
        return date.length() > 0 ? date.toString() : time.toString();
    }

    private static boolean contains(int[] types, int type) {
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private static void append(StringBuilder sb, String part, String separator) {
        if (sb.length() > 0) {
            sb.append(separator);
        }
        sb.append(part);
    }
}
