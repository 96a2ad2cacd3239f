package com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime;

import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;

/**
 * Months 1 to 12.
 */
public class MonthAdapter extends DatePickAdapter {

    public MonthAdapter(DateParams params, DatePick datePick) {
        super(params, datePick);
    }

    @Override
    public void refresh() {
        setRange(1, 12);
    }

    @Override
    public int getCurrentIndex() {
        return indexOf(datePick.month);
    }

    @Override
    public String getItemText(int position) {
        return twoDigits(getItem(position)) + "月";
    }
}
