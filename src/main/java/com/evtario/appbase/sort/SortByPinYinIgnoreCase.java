/*
 * Orders CommonInfo items by the first letter of their pinyin, ignoring case, and puts items whose
 * pinyin starts with "↑" before all others. Comparing writes the "Z" placeholder into any item
 * whose pinyin is empty, so sorting changes the items.
 */
package com.evtario.appbase.sort;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

public class SortByPinYinIgnoreCase implements Comparator<CommonInfo>, Serializable {

    private static final long serialVersionUID = 720731461629278074L;

    /**
     * default place holder for an empty pin yin
     */
    private static final String PLACE_HOLDER = "Z";

    @Override
    public int compare(CommonInfo s1, CommonInfo s2) {
        if (TextUtils.isEmpty(s1.getPinyin())) {
            s1.setPinyin(PLACE_HOLDER);
        }
        if (TextUtils.isEmpty(s2.getPinyin())) {
            s2.setPinyin(PLACE_HOLDER);
        }
        // Only the first character counts, so "Bei" and "ba" compare equal (both "B").
        String s1Index = s1.getPinyin().substring(0, 1).toUpperCase(Locale.getDefault());
        String s2Index = s2.getPinyin().substring(0, 1).toUpperCase(Locale.getDefault());
        if (TextUtils.equals("↑", s1Index) && TextUtils.equals("↑", s2Index)) {
            return 0;
        }
        if (TextUtils.equals("↑", s1Index)) {
            return -1;
        }
        if (TextUtils.equals("↑", s2Index)) {
            return 1;
        }
        return s1Index.compareToIgnoreCase(s2Index);
    }
}
