package com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime;

import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;

/**
 * Minutes 0 to 59.
 */
public class MinuteAdapter extends DatePickAdapter {

    public MinuteAdapter(DateParams params, DatePick datePick) {
        super(params, datePick);
    }

    @Override
    public void refresh() {
        setRange(0, 59);
    }

    @Override
    public int getCurrentIndex() {
        return indexOf(datePick.minute);
    }

    @Override
    public String getItemText(int position) {
        return twoDigits(getItem(position));
    }
}
