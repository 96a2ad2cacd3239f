/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The kit's default emoji. The kit's emoji pictures are not available here, so the defaults are
 * Unicode emoji, which text views draw themselves (icon 0). The picture emoji the app adds
 * (EaseSmileUtils.initUpdateEmoji) come first.
 */
public class EaseDefaultEmojiconDatas {
    private static final String[] EMOJIS = {
            "\ud83d\ude00", "\ud83d\ude01", "\ud83d\ude02", "\ud83e\udd23", "\ud83d\ude03", "\ud83d\ude04",
            "\ud83d\ude05", "\ud83d\ude06", "\ud83d\ude09", "\ud83d\ude0a", "\ud83d\ude0b", "\ud83d\ude0e",
            "\ud83d\ude0d", "\ud83d\ude18", "\ud83e\udd70", "\ud83d\ude17", "\ud83d\ude42", "\ud83e\udd17",
            "\ud83e\udd29", "\ud83e\udd14", "\ud83e\udd28", "\ud83d\ude10", "\ud83d\ude11", "\ud83d\ude36",
            "\ud83d\ude44", "\ud83d\ude0f", "\ud83d\ude23", "\ud83d\ude25", "\ud83d\ude2e", "\ud83e\udd10",
            "\ud83d\ude2f", "\ud83d\ude2a", "\ud83d\ude2b", "\ud83d\ude34", "\ud83d\ude0c", "\ud83d\ude1b",
            "\ud83d\ude1c", "\ud83d\ude1d", "\ud83e\udd24", "\ud83d\ude12", "\ud83d\ude13", "\ud83d\ude14",
            "\ud83d\ude15", "\ud83d\ude43", "\ud83e\udd11", "\ud83d\ude32", "\ud83d\ude41", "\ud83d\ude16",
            "\ud83d\ude1e", "\ud83d\ude1f", "\ud83d\ude24", "\ud83d\ude22", "\ud83d\ude2d", "\ud83d\ude26",
            "\ud83d\ude27", "\ud83d\ude28", "\ud83d\ude29", "\ud83e\udd2f", "\ud83d\ude2c", "\ud83d\ude30",
            "\ud83d\ude31", "\ud83d\ude33", "\ud83e\udd2a", "\ud83d\ude35", "\ud83d\ude21", "\ud83d\ude20",
            "\ud83e\udd2c", "\ud83d\ude37", "\ud83e\udd12", "\ud83e\udd15", "\ud83e\udd22", "\ud83e\udd2e",
            "\ud83e\udd27", "\ud83d\ude07", "\ud83e\udd20", "\ud83e\udd73", "\ud83e\udd7a", "\ud83e\udd21",
            "\ud83e\udd25", "\ud83e\udd2b", "\ud83e\udd2d", "\ud83e\uddd0", "\ud83e\udd13", "\ud83d\udc4d",
            "\ud83d\udc4e", "\ud83d\udc4f", "\ud83d\ude4f", "\ud83d\udcaa", "\ud83d\udc4c", "\u270c\ufe0f",
            "\ud83e\udd1d", "\ud83d\udc4b", "\u2764\ufe0f", "\ud83d\udc94", "\ud83c\udf39", "\ud83c\udf89",
            "\ud83d\udd25", "\u2b50"
    };

    private static final EaseEmojicon[] DATA = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] data = new EaseEmojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) {
            data[i] = new EaseEmojicon(0, EMOJIS[i]);
        }
        return data;
    }

    public static EaseEmojicon[] getData() {
        // This stub builds a new array on each call, with the app's picture emoji from
        // EaseSmileUtils.getUpdatedEmojicons first and then the Unicode defaults, where the kit
        // returns the one array it built at class load.
        List<EaseEmojicon> data = EaseSmileUtils.getUpdatedEmojicons();
        data.addAll(Arrays.asList(DATA));
        return data.toArray(new EaseEmojicon[0]);
    }
}
