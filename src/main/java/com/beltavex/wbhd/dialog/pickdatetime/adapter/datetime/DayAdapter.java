package com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime;

import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;

import java.util.Calendar;

/**
 * The days of the picked month (28 to 31 of them); in the month of the start or end date, only
 * the days from the start day or up to the end day. Refreshing moves the picked day into the new
 * range, so 31 becomes 30 when the month changes to one of 30 days.
 */
public class DayAdapter extends DatePickAdapter {

    public DayAdapter(DateParams params, DatePick datePick) {
        super(params, datePick);
    }

    @Override
    public void refresh() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(datePick.year, datePick.month - 1, 1);
        int first = 1;
        int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar start = toCalendar(params.startDate);
        Calendar end = toCalendar(params.endDate);
        if (start != null && start.get(Calendar.YEAR) == datePick.year
                && start.get(Calendar.MONTH) + 1 == datePick.month) {
            first = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null && end.get(Calendar.YEAR) == datePick.year
                && end.get(Calendar.MONTH) + 1 == datePick.month) {
            last = end.get(Calendar.DAY_OF_MONTH);
        }
        if (last < first) {
            last = first;
        }
        datePick.day = Math.max(first, Math.min(last, datePick.day));
        setRange(first, last);
    }

    @Override
    public int getCurrentIndex() {
        return indexOf(datePick.day);
    }

    @Override
    public String getItemText(int position) {
        return twoDigits(getItem(position)) + "日";
    }
}
