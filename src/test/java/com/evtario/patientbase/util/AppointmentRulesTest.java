/*
 * Robolectric tests of appointment helpers in BasePatientUtil, CanlenderUtil and
 * CalendarPickerView, with status texts read from the application's resources. The age and
 * yesterday checks build their dates from the current calendar, so they hold on any run date. The
 * calendar test uses fixed dates in March 2025.
 */
package com.evtario.patientbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evtario.patientbase.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/** The rules appointments rest on: states and their texts, dates, ages and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRulesTest {
    /**
     * Date pattern shared by every conversion in these tests.
     */
    private static final String DAY = "yyyy-MM-dd";

    private final Context mApp = RuntimeEnvironment.getApplication();

    @Test
    public void appointmentStatesHaveTheirTexts() {
        // The array index is the status code, 0 to 5, and codes 0 and 5 both read 待确认.
        String[] pending = {"待确认", "预约成功", "已拒绝", "已取消", "已删除", "待确认"};
        for (int status = 0; status < pending.length; status++) {
            assertEquals(pending[status], mApp.getString(BasePatientUtil.getScheduleStatus(status, false)));
        }
        // With the second argument true, status 1 reads 已完成 while status 3 still reads 已取消.
        assertEquals("已完成", mApp.getString(BasePatientUtil.getScheduleStatus(1, true)));
        assertEquals("已取消", mApp.getString(BasePatientUtil.getScheduleStatus(3, true)));
    }

    @Test
    public void anAgeRisesOnlyOnTheBirthday() {
        Calendar day = Calendar.getInstance();
        // A birthday exactly forty years ago today gives 40. Moved three days later, the birthday
        // has not yet come this year, so the age is 39.
        day.add(Calendar.YEAR, -40);
        assertEquals("40", BasePatientUtil.calculateAge(CanlenderUtil.getDate(day.getTime(), DAY)));
        day.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals("39", BasePatientUtil.calculateAge(CanlenderUtil.getDate(day.getTime(), DAY)));
    }

    @Test
    public void datesConvertByPattern() {
        Date day = CanlenderUtil.getDate("2025-03-08", DAY);
        assertEquals("2025-03-08", CanlenderUtil.getDate(day, DAY));
        assertEquals("03-08", CanlenderUtil.getDate(day, "MM-dd"));
        // Empty or unparseable input gives null instead of throwing.
        assertNull(CanlenderUtil.getDate("", DAY));
        assertNull(CanlenderUtil.getDate("8 March", DAY));
        // The cast picks the Date overload, and a null Date formats to an empty string.
        assertEquals("", CanlenderUtil.getDate((Date) null, DAY));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // getYesterday returns the date already formatted as yyyy-MM-dd.
        assertEquals(CanlenderUtil.getDate(yesterday.getTime(), DAY), CanlenderUtil.getYesterday());
    }

    @Test
    public void calendarTellsARangeInOneMonthAndSelectsItsLastDay() {
        CalendarPickerView picker = new CalendarPickerView(mApp, null);
        Date last = CanlenderUtil.getDate("2025-03-31", DAY);
        picker.init(CanlenderUtil.getDate("2025-03-01", DAY), last, CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(last);
        // The range from 1 to 31 March lies in one month, and the selected last day comes back
        // unchanged.
        assertTrue(picker.isSameMonth());
        assertEquals("2025-03-31", CanlenderUtil.getDate(picker.getSelectedDate(), DAY));

        // A range running from March into April is not one month.
        picker.init(CanlenderUtil.getDate("2025-03-18", DAY), CanlenderUtil.getDate("2025-04-02", DAY),
                CalendarPickerView.SelectionMode.MULTIPLE);
        assertFalse(picker.isSameMonth());
        // A range spanning a year is not one month either, even though both ends fall in March.
        picker.init(CanlenderUtil.getDate("2024-03-18", DAY), CanlenderUtil.getDate("2025-03-20", DAY),
                CalendarPickerView.SelectionMode.MULTIPLE);
        assertFalse(picker.isSameMonth());
    }
}
