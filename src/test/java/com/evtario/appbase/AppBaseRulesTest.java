/*
 * Checks DecimalInputFilter set to two decimal places through direct filter calls, each inserting
 * one character at the end of dest; an empty result means the insertion is refused.
 */
package com.evtario.appbase;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import com.evtario.appbase.util.DecimalInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app base's own rules: money input. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseRulesTest {

    @Test
    public void moneyInputKeepsDigitsAndTwoDecimals() {
        // A letter is refused, a point is refused on an empty field or when one is already
        // present, and a digit is kept after one decimal but refused once two decimals are already
        // there.
        DecimalInputFilter filter = new DecimalInputFilter(2);
        assertEquals("", filter.filter("a", 0, 1, new SpannableStringBuilder("12"), 2, 2).toString());
        assertEquals("", filter.filter(".", 0, 1, new SpannableStringBuilder(""), 0, 0).toString());
        assertEquals("", filter.filter(".", 0, 1, new SpannableStringBuilder("1.5"), 3, 3).toString());
        assertEquals("5", filter.filter("5", 0, 1, new SpannableStringBuilder("1.5"), 3, 3).toString());
        assertEquals("", filter.filter("5", 0, 1, new SpannableStringBuilder("1.55"), 4, 4).toString());
    }
}
