package com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime;

import com.beltavex.wbhd.dialog.pickdatetime.adapter.GeneralWheelAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A wheel of one part of a date (year, month, day, hour or minute). The items are the values the
 * part can take; refresh() recomputes them from the picker settings and the picked date, and
 * getCurrentIndex() gives the index of the picked value.
 */
public abstract class DatePickAdapter extends GeneralWheelAdapter {

    protected final DateParams params;
    protected final DatePick datePick;

    public DatePickAdapter(DateParams params, DatePick datePick) {
        this.params = params;
        this.datePick = datePick;
        refresh();
    }

    /**
     * Recomputes the values of this wheel.
     */
    public abstract void refresh();

    /**
     * The index of the picked value among the items.
     */
    public abstract int getCurrentIndex();

    /**
     * The values from first to last, one apart.
     */
    protected void setRange(int first, int last) {
        List<Integer> list = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            list.add(i);
        }
        setItems(list);
    }

    /**
     * Index of value; a value below the first item gives 0, above the last gives the last index.
     */
    protected int indexOf(int value) {
        if (items.isEmpty()) {
            return 0;
        }
        int index = items.indexOf(value);
        if (index >= 0) {
            return index;
        }
        return value < items.get(0) ? 0 : items.size() - 1;
    }

    protected static Calendar toCalendar(java.util.Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    protected static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
