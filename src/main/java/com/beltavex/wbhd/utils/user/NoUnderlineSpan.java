/*
 * Switches underline off on the paint of the spanned text, changing nothing else.
 */
package com.beltavex.wbhd.utils.user;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
