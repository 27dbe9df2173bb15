/*
 * Checks the framework's phone, ID card, name and date helpers against fixed inputs, each case a
 * separate assertion on one static call. All run under Robolectric, and the date cases read the
 * device's current clock.
 */
package com.seldafen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The framework's own rules that screens rest on: phone, ID card, names, dates. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @Test
    public void mobileNumbers() {
        assertTrue(RegexUtil.checkMobile("13812345678"));
        // Ten digits are one short of a full mobile number, so the check fails. The next case
        // fails because its second digit is 2.
        assertFalse(RegexUtil.checkMobile("1381234567"));
        assertFalse(RegexUtil.checkMobile("12812345678"));
        assertEquals("138****5678", StringUtil.reBuildMobile("13812345678"));
        // The country prefix, spaces and dashes are all stripped. With no plus sign, a leading 86
        // on a 13-digit input is dropped too.
        assertEquals("13812345678", StringUtil.reBuildNumber("+86 138-1234-5678"));
        assertEquals("13812345678", StringUtil.reBuildNumber("8613812345678"));
    }

    @Test
    public void idCardNumbersNeedAValidDateAndCheckDigit() {
        assertTrue(RegexUtil.checkIdCard("11010519491231002X"));
        // The same number with its last character changed fails, so the final character is
        // checked, not just matched by pattern.
        assertFalse(RegexUtil.checkIdCard("110105194912310021"));
        assertFalse(RegexUtil.checkIdCard("11010519491331002X"));
        // A 15-digit number with no check character is also accepted.
        assertTrue(RegexUtil.checkIdCard("110105491231002"));
    }

    @Test
    public void namesAreLimitedInLengthAndCharacters() {
        assertTrue(StringUtil.checkUserNameRule("张三_zhang.3"));
        // Seventeen characters are too many for a user name.
        assertFalse(StringUtil.checkUserNameRule("abcdefghijklmnopq"));
        assertFalse(StringUtil.checkUserNameRule("a!b"));
        // An empty organization name passes, while an empty user name fails.
        assertTrue(StringUtil.checkOrganizationNameRule(""));
        assertFalse(StringUtil.checkUserNameRule(""));
    }

    @Test
    public void datesAndWeekdays() {
        Calendar sunday = Calendar.getInstance();
        sunday.set(2026, Calendar.DECEMBER, 13);
        assertEquals("周日", DateUtil.parseWeek(sunday));
        sunday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("周一", DateUtil.parseWeek(sunday));
        assertEquals("07", DateUtil.parseTimeStr(7));
        assertEquals("12", DateUtil.parseTimeStr(12));
        assertTrue(DateUtil.isBeyondDeadLine("2000-01-01"));
        assertFalse(DateUtil.isBeyondDeadLine("2999-01-01"));
        // The expectation is a plain difference of years, so it ignores whether the June birthday
        // has passed yet.
        assertEquals(DateUtil.getCurrentYear() - 1990, DateUtil.getAge("1990-06-01"));
    }
}
