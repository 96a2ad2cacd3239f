package com.beltavex.wbhd.dialog.pickdatetime.view;

/**
 * Told each time the current item of a wheel changes, by scrolling or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
