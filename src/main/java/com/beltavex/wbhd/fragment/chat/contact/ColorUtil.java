package com.beltavex.wbhd.fragment.chat.contact;

import android.graphics.Paint;

/**
 * Colours for the index headers of a list, one per index position, repeating after the palette
 * ends.
 */
public class ColorUtil {

    private static final int[] COLORS = {
            0xFF3FCECB, 0xFF59A2BE, 0xFF67BF74, 0xFFF9A43E, 0xFFF16364, 0xFFAD62A7
    };

    private ColorUtil() {
    }

    /**
     * Sets the colour for the index at position index (a negative index gets the first colour).
     */
    public static void applyColor(Paint paint, int index) {
        paint.setColor(COLORS[Math.max(0, index) % COLORS.length]);
    }
}
