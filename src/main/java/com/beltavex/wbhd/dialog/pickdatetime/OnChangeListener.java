/*
 * Receives the assembled date after any picker wheel changes.
 */
package com.beltavex.wbhd.dialog.pickdatetime;

import java.util.Date;

public interface OnChangeListener {
    void onDateChanged(Date date);
}
