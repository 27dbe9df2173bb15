/*
 * Opens DailyAttendanceActivity with the intent the 一键签到 entry of the more-services menu starts,
 * as a logged-in patient. It waits for today's date to appear, then checks that the week and month
 * counts fill their format strings and that the count alone is colour-highlighted. Pressing close
 * must finish the screen and send a 'signOn' request carrying the session token.
 */
package com.health.patient.dailyAttendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.health.patient.dailyAttendance.v.DailyAttendanceActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Session;

/**
 * Daily attendance as the navigation menu starts it (no extras): today and the week's and month's
 * sign counts show, each count highlighted; closing signs the patient on.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAttendanceActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void countsShowAndClosingSignsOn() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        DailyAttendanceActivity activity = Robolectric.buildActivity(DailyAttendanceActivity.class, MoreServices.open("一键签到")).setup().get();
        TextView today = (TextView) activity.findViewById(R.id.sign_date);
        // The date text appearing is taken as the point where the attendance answer has been
        // applied; the counts are read only after it.
        Backend.waitFor(() -> "5月20日 星期五".equals(today.getText().toString()));
        TextView week = (TextView) activity.findViewById(R.id.sign_week_number);
        assertEquals(activity.getString(R.string.dialog_week_sign_number, "3"), week.getText().toString());
        // The count alone carries the colour span, not the surrounding text.
        assertEquals("3", highlighted(week));
        TextView month = (TextView) activity.findViewById(R.id.sign_month_number);
        assertEquals(activity.getString(R.string.dialog_moth_sign_number, "12"), month.getText().toString());
        assertEquals("12", highlighted(month));

        activity.findViewById(R.id.close).performClick();
        // The sign-on request goes out on close, so it is read only once the screen is finishing.
        Backend.waitFor(activity::isFinishing);
        assertNotNull(mBackend.server().lastRequest("signOn"));
        assertEquals("token-u1001", mBackend.server().lastRequest("signOn").getString("token"));
    }

    /**
     * Returns the characters covered by the first ForegroundColorSpan. A text with no such span
     * makes the array index throw and fails the test; only the first span is looked at.
     */
    private static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
