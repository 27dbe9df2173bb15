package com.seldafen.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

/**
 * Format checks for user input: mainland mobile numbers and resident ID card numbers.
 */
public final class RegexUtil {

    /**
     * 11 digits, a leading 1 and a second digit from 3 to 9, for example 13812345678. No "+86"
     * prefix, spaces or hyphens: callers strip those first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * First-generation card: 15 digits, the birth date as yyMMdd at positions 7 to 12.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{14}$");

    /**
     * Second-generation card: 17 digits and a check character (digit or X), the birth date as
     * yyyyMMdd at positions 7 to 14.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{16}[0-9Xx]$");

    /**
     * GB 11643 weights of the first 17 digits, and the check character for each sum mod 11.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; for example, a remainder of 2 means the check character
     * X.
     */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtil() {
        // OOPS, static use only
    }

    /**
     * @return true for a mainland mobile number; false for null or anything else.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Checks a resident ID card number: 15 digits with a real birth date, or 18 characters with a
     * real birth date not in the future and a matching check character (x and X both accepted).
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            // The two-digit year is always read as 19yy; for example, 850101 reads as 1985-01-01.
            int year = 1900 + Integer.parseInt(idCard.substring(6, 8));
            int month = Integer.parseInt(idCard.substring(8, 10));
            int day = Integer.parseInt(idCard.substring(10, 12));
            return isValidBirthday(year, month, day);
        }
        if (ID_CARD_18.matcher(idCard).matches()) {
            int year = Integer.parseInt(idCard.substring(6, 10));
            int month = Integer.parseInt(idCard.substring(10, 12));
            int day = Integer.parseInt(idCard.substring(12, 14));
            // Only the four-digit year needs the 1900 floor, because a 15-digit card's year cannot
            // be below it.
            if (year < 1900 || !isValidBirthday(year, month, day)) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < ID_CARD_WEIGHTS.length; i++) {
                // Only the first 17 characters are weighted, and the pattern has already made them
                // digits.
                sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
            }
            return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
        }
        return false;
    }

    /**
     * A calendar date that exists (leap years counted) and is not after today.
     */
    private static boolean isValidBirthday(int year, int month, int day) {
        // These are rejected before the calendar is built, because a lenient GregorianCalendar
        // rolls month 13 into the next year.
        if (month < 1 || month > 12 || day < 1) {
            return false;
        }
        // Built on day 1 so that getActualMaximum measures this month; for example, 1900-02 gives
        // 28 and 2000-02 gives 29.
        GregorianCalendar birthday = new GregorianCalendar(year, month - 1, 1);
        if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        return !birthday.after(Calendar.getInstance());
    }
}
