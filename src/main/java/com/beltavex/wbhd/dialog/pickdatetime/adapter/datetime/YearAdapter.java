package com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime;

import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;

import java.util.Calendar;

/**
 * Years from the start date's year to the end date's year; without a limit, 100 years before or
 * after the picked year.
 */
public class YearAdapter extends DatePickAdapter {

    public YearAdapter(DateParams params, DatePick datePick) {
        super(params, datePick);
    }

    @Override
    public void refresh() {
        Calendar start = toCalendar(params.startDate);
        Calendar end = toCalendar(params.endDate);
        int first = start != null ? start.get(Calendar.YEAR) : datePick.year - 100;
        int last = end != null ? end.get(Calendar.YEAR) : datePick.year + 100;
        setRange(first, last);
    }

    @Override
    public int getCurrentIndex() {
        return indexOf(datePick.year);
    }

    @Override
    public String getItemText(int position) {
        return getItem(position) + "年";
    }
}
