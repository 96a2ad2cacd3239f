package com.beltavex.wbhd.fragment.chat.contact;

import android.text.TextUtils;

import com.beltavex.wbhd.core.http.entity.login.AreaCountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Index helpers for the country code list: every entry is filed under an index letter (its
 * indexTag; when the server sends none, the first letter of its abbreviation, or "#" when that is
 * not a letter A to Z).
 */
public class CommonUtil {

    private static final String OTHER = "#";

    private CommonUtil() {
    }

    private static String indexOf(AreaCountryCode code) {
        String tag = code.getIndexTag();
        if (TextUtils.isEmpty(tag)) {
            String abbr = code.getAbbr();
            tag = TextUtils.isEmpty(abbr) ? OTHER : abbr.substring(0, 1).toUpperCase(Locale.ROOT);
        } else {
            tag = tag.substring(0, 1).toUpperCase(Locale.ROOT);
        }
        char c = tag.charAt(0);
        return c >= 'A' && c <= 'Z' ? tag : OTHER;
    }

    /**
     * Sets the index letter of every entry and sorts the list in place by it, A to Z with "#"
     * last; entries under one letter keep their order.
     */
    public static void sortByIndex(List<AreaCountryCode> list) {
        if (list == null) {
            return;
        }
        for (AreaCountryCode code : list) {
            code.setIndexTag(indexOf(code));
        }
        Collections.sort(list, new Comparator<AreaCountryCode>() {
            @Override
            public int compare(AreaCountryCode a, AreaCountryCode b) {
                String ta = a.getIndexTag();
                String tb = b.getIndexTag();
                if (ta.equals(tb)) {
                    return 0;
                }
                if (OTHER.equals(ta)) {
                    return 1;
                }
                if (OTHER.equals(tb)) {
                    return -1;
                }
                return ta.compareTo(tb);
            }
        });
    }

    /**
     * The index letters in list order, each once, for the side bar.
     */
    public static List<String> getIndexList(List<AreaCountryCode> list) {
        List<String> indexes = new ArrayList<>();
        if (list == null) {
            return indexes;
        }
        for (AreaCountryCode code : list) {
            String tag = code.getIndexTag();
            if (!TextUtils.isEmpty(tag) && !indexes.contains(tag)) {
                indexes.add(tag);
            }
        }
        return indexes;
    }

    /**
     * The index letters in list order, each once, joined in one string ("ABC#").
     */
    public static String getIndexTags(List<AreaCountryCode> list) {
        return TextUtils.join("", getIndexList(list));
    }
}
