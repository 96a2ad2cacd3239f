package com.beltavex.wbhd.fragment.chat.contact;

import java.util.Arrays;
import java.util.List;

/**
 * Picks background colours for letter avatars from a fixed palette. The same key always gets the
 * same colour.
 */
public class ColorGenerator {

    public static final ColorGenerator DEFAULT = new ColorGenerator(Arrays.asList(
            0xfff16364,
            0xfff58559,
            0xfff9a43e,
            0xffe4c62e,
            0xff67bf74,
            0xff59a2be,
            0xff2093cd,
            0xffad62a7,
            0xff805781
    ));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colorList) {
        colors = colorList;
    }

    public int getColor(Object key) {
        return colors.get(Math.abs(key.hashCode() % colors.size()));
    }
}
