package com.evtario.patientbase.timessquare;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.Date;

/**
 * Times Square calendar (com.squareup:android-times-square) taking an inclusive date range and a
 * selection mode in one call, and telling whether that range lies in one month.
 */
public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    /**
     * Kept from the last init so isSameMonth compares the inclusive bounds; the max here is the
     * last selectable day, not the exclusive one.
     */
    private final Calendar mMinCalendar = Calendar.getInstance();
    private final Calendar mMaxCalendar = Calendar.getInstance();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the months from minDate to maxDate, both days selectable, e.g. 2017-03-01 to
     * 2017-03-31 shows March only.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SelectionMode mode) {
        mMinCalendar.setTime(minDate);
        mMaxCalendar.setTime(maxDate);
        // Times Square treats its maxDate as exclusive: hand it the day after the last one.
        Calendar exclusiveMax = Calendar.getInstance();
        exclusiveMax.setTime(maxDate);
        exclusiveMax.add(Calendar.DAY_OF_MONTH, 1);
        // Two Date arguments resolve to the library's own init, not this overload; inMode then
        // applies the mode.
        return init(minDate, exclusiveMax.getTime()).inMode(mode);
    }

    /**
     * @return true when the range of the last init lies in a single month.
     */
    public boolean isSameMonth() {
        // Year is compared too, e.g. January 2017 to January 2018 is not one month.
        return mMinCalendar.get(Calendar.YEAR) == mMaxCalendar.get(Calendar.YEAR)
                && mMinCalendar.get(Calendar.MONTH) == mMaxCalendar.get(Calendar.MONTH);
    }
}
