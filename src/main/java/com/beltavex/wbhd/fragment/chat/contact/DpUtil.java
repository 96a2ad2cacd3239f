package com.beltavex.wbhd.fragment.chat.contact;

import android.content.Context;

public class DpUtil {

    private DpUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
