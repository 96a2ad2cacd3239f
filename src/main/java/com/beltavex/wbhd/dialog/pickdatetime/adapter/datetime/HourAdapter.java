package com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime;

import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;

/**
 * Hours 0 to 23.
 */
public class HourAdapter extends DatePickAdapter {

    public HourAdapter(DateParams params, DatePick datePick) {
        super(params, datePick);
    }

    @Override
    public void refresh() {
        setRange(0, 23);
    }

    @Override
    public int getCurrentIndex() {
        return indexOf(datePick.hour);
    }

    @Override
    public String getItemText(int position) {
        return twoDigits(getItem(position));
    }
}
