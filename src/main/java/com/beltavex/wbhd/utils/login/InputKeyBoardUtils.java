/*
 * Hides the soft keyboard of the window that a view belongs to, then clears that view's focus.
 * Both steps are skipped when the context or the view is null.
 */
package com.beltavex.wbhd.utils.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard shown for a view.
 */
public class InputKeyBoardUtils {

    private InputKeyBoardUtils() {
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /**
     * Same call under another name.
     */
    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
