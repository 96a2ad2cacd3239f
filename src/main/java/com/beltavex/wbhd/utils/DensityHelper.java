/*
 * Converts sp to pixels using the display's scaledDensity, adding 0.5 for rounding.
 */
package com.beltavex.wbhd.utils;

import android.content.Context;

public class DensityHelper {
    public static float spToPx(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5F;
    }
}
