package com.evtario.appbase.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog that opens on the given date under the given title; the picked date goes to
 * the listener when the user confirms. Build it once and call show() each time it is needed.
 */
public class DatePickerView extends DatePickerDialog {

    /**
     * @param month zero-based, as in Calendar.MONTH
     */
    public DatePickerView(Context context, OnDateSetListener listener, int year, int month,
                          int dayOfMonth, String title) {
        // month counts from 0 but dayOfMonth counts from 1, so month 2, day 1 is the first day of
        // the third month.
        super(context, listener, year, month, dayOfMonth);
        // The title is set after the superclass has built the dialog, replacing its default title.
        setTitle(title);
    }
}
