/*
 * Receives the picker's selected date when the sure button is pressed.
 */
package com.beltavex.wbhd.dialog.pickdatetime;

import java.util.Date;

public interface OnSureListener {
    void onSure(Date date);
}
