/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.beltavex.wbhd.emoji.EmojiResource;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns emoji codes in text into pictures. The kit's default emoji are Unicode characters that
 * need no picture; the app adds picture emoji (code and drawable id) with initUpdateEmoji, and
 * keeps their pictures in its EmojiResource (the custom pack's resources, then its own).
 */
public class EaseSmileUtils {
    private static final Map<String, Integer> EMOTICONS = new LinkedHashMap<>();

    /** Registers picture emoji: patterns.get(i) is drawn with the drawable ids.get(i). */
    public static void initUpdateEmoji(List<Integer> ids, List<String> patterns) {
        synchronized (EMOTICONS) {
            for (int i = 0; i < ids.size() && i < patterns.size(); i++) {
                EMOTICONS.put(patterns.get(i), ids.get(i));
            }
        }
    }

    /** The picture emoji added with initUpdateEmoji, in the order they were added. */
    public static List<EaseEmojicon> getUpdatedEmojicons() {
        List<EaseEmojicon> emojicons = new ArrayList<>();
        synchronized (EMOTICONS) {
            for (Map.Entry<String, Integer> entry : EMOTICONS.entrySet()) {
                emojicons.add(new EaseEmojicon(entry.getValue(), entry.getKey()));
            }
        }
        return emojicons;
    }

    /** Puts picture spans over every registered emoji code in the text; true when any was added. */
    public static boolean addSmiles(Context context, Spannable spannable) {
        Map<String, Integer> emoticons;
        synchronized (EMOTICONS) {
            emoticons = new LinkedHashMap<>(EMOTICONS);
        }
        boolean hasChanges = false;
        String text = spannable.toString();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            String pattern = entry.getKey();
            if (pattern == null || pattern.isEmpty()) {
                continue;
            }
            int start = text.indexOf(pattern);
            while (start >= 0) {
                int end = start + pattern.length();
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    Drawable drawable = EmojiResource.getInstance().getDrawable(entry.getValue());
                    if (drawable == null) {
                        break;
                    }
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hasChanges = true;
                }
                start = text.indexOf(pattern, end);
            }
        }
        return hasChanges;
    }

    /** The text with the registered emoji codes drawn as pictures. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }
}
