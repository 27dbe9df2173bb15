/*
 * Builds the appointment tab activity from the navigation menu's intent and reads its two list
 * fragments in the order the fragment manager returns them: index 0 is pending and index 1 is
 * finished. list() takes the refreshable ListView out of a fragment's view, and text() reads a
 * row's TextView. Rows are built at adapter position getHeaderViewsCount(), the first data row.
 * The finished row is then clicked to check the intent the activity starts.
 */
package com.health.patient.mycurrentappointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;

/**
 * My current (same-day) appointments as the navigation menu starts them (no extras): pending ones
 * show whether they are paid, finished ones show without, and a finished one opens its detail
 * marked as finished.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentAppointmentTabActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Needs the fragment's view to exist: getView() is null before onCreateView, and then this
     * line throws NullPointerException.
     */
    private static ListView list(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_my_doctor)).getRefreshableView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pendingRowsShowTheirPaymentAndFinishedOnesOpenTheirDetail() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        CurrentAppointmentTabActivity activity = Robolectric.buildActivity(CurrentAppointmentTabActivity.class, MoreServices.open("我的挂号")).setup().get();
        ListView pending = list(activity.getSupportFragmentManager().getFragments().get(0));
        ListView finished = list(activity.getSupportFragmentManager().getFragments().get(1));
        // Both lists must hold at least one row beyond their headers and footers. Waiting on only
        // one list could read the other before its data arrives.
        Backend.waitFor(() -> pending.getAdapter().getCount() > pending.getHeaderViewsCount() + pending.getFooterViewsCount()
                && finished.getAdapter().getCount() > finished.getHeaderViewsCount() + finished.getFooterViewsCount());
        View paid = pending.getAdapter().getView(pending.getHeaderViewsCount(), null, pending);
        assertEquals("王明", text(paid, R.id.doctor_name));
        assertEquals("2025-03-18 上午", text(paid, R.id.time_value));
        // The pay status text is the app's own string for a paid appointment.
        assertEquals(activity.getString(R.string.appointment_status_paid), text(paid, R.id.txt_pay_status));

        View past = finished.getAdapter().getView(finished.getHeaderViewsCount(), null, finished);
        assertEquals("李华", text(past, R.id.doctor_name));
        // A finished row hides the whole pay status layout.
        assertEquals(View.GONE, past.findViewById(R.id.layout_pay_status).getVisibility());
        // The position passed is the first data row's adapter position, the same row built above.
        finished.performItemClick(past, finished.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentAppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the finished marker my_end_appointment, and appointment_id carries
        // the row's id, c0.
        assertEquals("my_end_appointment", detail.getStringExtra("from_type"));
        assertEquals("c0", detail.getStringExtra("appointment_id"));
    }
}
