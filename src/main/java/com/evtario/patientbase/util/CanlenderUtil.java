package com.evtario.patientbase.util;

import android.text.TextUtils;

import com.seldafen.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the calendar dialogs: converts between dates and strings of a given pattern.
 */
public final class CanlenderUtil {

    private static final String TAG = CanlenderUtil.class.getSimpleName();
    /**
     * Only getYesterday uses this pattern; other callers pass their own.
     */
    private static final String DATE_FORMAT_STR = "yyyy-MM-dd";

    private CanlenderUtil() {
        // static use only
    }

    /**
     * Parses the text with the pattern, e.g. "2017-03-08" with "yyyy-MM-dd" gives that day at
     * midnight. Empty or unparsable text gives null.
     */
    public static Date getDate(String dateStr, String format) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call, since shared instances are not thread-safe. It is
            // lenient: "2017-13-05" becomes 2018-01-05 rather than failing, and trailing text is
            // ignored.
            return new SimpleDateFormat(format).parse(dateStr);
        } catch (ParseException e) {
            Logger.e(TAG, "getDate, can not parse " + dateStr + " with " + format);
            return null;
        }
    }

    /**
     * Formats the date with the pattern; a null date gives "".
     */
    public static String getDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        // Uses the default locale and time zone, as the parse does.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * @return the day before today as "yyyy-MM-dd".
     */
    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries across month and year borders, e.g. 2017-03-01 gives 2017-02-28.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getDate(calendar.getTime(), DATE_FORMAT_STR);
    }
}
