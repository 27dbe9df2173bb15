package com.evtario.appbase.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits an EditText to digits and '.', with at most mDecimalLength characters after the point.
 */
public final class DecimalInputFilter implements InputFilter {

    private static final char POINTER = '.';

    /**
     * the max length of the pointer
     */
    private final int mDecimalLength;

    /**
     * pattern object
     */
    Pattern pattern;

    /**
     * constructor:set the max length of the pointer
     *
     * @param decimalLength the max length of the pointer
     */
    public DecimalInputFilter(int decimalLength) {
        this.mDecimalLength = decimalLength;
        // init the pattern for the regExp
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = source.toString();
        String oldText = dest.toString();
        // Empty source is a deletion or clear; returning "" lets it through unchanged.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);

        // The existing text already has a point, so a second one is refused.
        if (oldText.contains(String.valueOf(POINTER))) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (TextUtils.equals(String.valueOf(POINTER), source)) {
                    return "";
                }
            }
            // get the index of the pointer
            int index = oldText.indexOf(POINTER);
            // Distance from the point to the edit end; for "1.23" with the cursor at the end and a
            // limit of 2, this is 4 - 1 = 3 > 2, so input is refused.
            int length = dend - index;
            if (length > mDecimalLength) {
                // Returning the replaced range puts back the text being replaced, so nothing
                // changes.
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            // A point typed into empty text is refused, so text cannot start with '.'.
            if (TextUtils.equals(String.valueOf(POINTER), source) && TextUtils.isEmpty(oldText)) {
                return "";
            }
            // A point typed before more than mDecimalLength characters is refused.
            if (TextUtils.equals(String.valueOf(POINTER), source) && oldText.length() - dend > mDecimalLength) {
                return "";
            }
        }
        // Returning the source replaces the selected range with the new input.
        return source.subSequence(start, end);
    }

}
