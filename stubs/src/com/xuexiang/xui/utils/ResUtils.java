/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.utils;

import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;

/**
 * Resources of the application context given to XUI.f.
 */
public final class ResUtils {

    private ResUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * getString.
     */
    public static String getString(@StringRes int resId) {
        return XUI.getContext().getResources().getString(resId);
    }

    /**
     * getStringArray.
     */
    public static String[] getStringArray(@ArrayRes int resId) {
        return XUI.getContext().getResources().getStringArray(resId);
    }

    /**
     * isRtl: true when the current locale lays text out right to left.
     */
    public static boolean isRtl() {
        return XUI.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
