package com.evtario.appbase.sort;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortUtils {

    private SortUtils() {
    }

    /**
     * sort by Pin Yin
     *
     * @param infoList    info list
     * @param sortByPinYin sort method
     */
    public static void sortByPinYin(@NonNull List<? extends CommonInfo> infoList, Comparator<CommonInfo> sortByPinYin) {
        // Stable sort in place; the list must be modifiable, and a null comparator falls back to
        // natural ordering, which CommonInfo does not provide.
        Collections.sort(infoList, sortByPinYin);
    }

}
