package com.evtario.appbase.weidget.wheelview;

import java.util.Arrays;
import java.util.List;

/**
 * Fills WheelViews for the date and address wheels.
 */
public final class WheelUtils {

    private WheelUtils() {
        // OOPS, static use only
    }

    /**
     * Numbers from start to end, both included, as text; e.g. (1990, 1995, 2) gives
     * "1990", "1992", "1994".
     */
    public static String[] createDigitalArray(int start, int end, int step) {
        // E.g. (1990, 1995, 2) gives (5 / 2) + 1 = 3 values; end before start gives an empty
        // array. step must be positive: 0 throws ArithmeticException when end >= start.
        int count = end < start ? 0 : (end - start) / step + 1;
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(start + i * step);
        }
        return values;
    }

    /**
     * Puts the items in the wheel and selects the given one; an item not in the list selects the
     * first item.
     */
    public static void initWheelData(WheelView wheelView, String[] items, String selectedItem) {
        // items must not be null; setItems copies the list into the wheel.
        List<String> itemList = Arrays.asList(items);
        wheelView.setItems(itemList);
        int index = itemList.indexOf(selectedItem);
        // setItems keeps the old index, so the selection is always set again here.
        wheelView.setSeletedIndex(index < 0 ? 0 : index);
    }
}
