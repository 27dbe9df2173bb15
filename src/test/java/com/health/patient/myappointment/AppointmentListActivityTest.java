/*
 * Starts the appointment list with no intent, waits for its first page and checks the query it
 * sent. It renders the first two rows through the adapter to read their fields, then clicks the
 * title's right button and checks the intent that started. Row positions start after the header
 * views, because the list's adapter also counts its headers and footers.
 */
package com.health.patient.myappointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/**
 * My appointments as the mine tab opens them (no extras): the first page of all my appointments
 * shows with doctor, department, time and status; the title's action goes on to pick a doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void myAppointmentsShowWithTheirStatus() throws Exception {
        AppointmentListActivity activity = Robolectric.buildActivity(AppointmentListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.appointment_list)).getRefreshableView();
        // The adapter count includes header and footer views, so two appointments means headers
        // plus footers plus 2.
        Backend.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2);
        // The first request asks for every status and the first page.
        assertEquals("all", mBackend.server().lastRequest("getAppointmentArray").getString("status"));
        assertEquals("1", mBackend.server().lastRequest("getAppointmentArray").getString("page_no"));

        int first = list.getHeaderViewsCount();
        // getView with a null convertView inflates the row, so its text views can be read without
        // scrolling.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("王明", text(row, R.id.doctor_name));
        assertEquals("神经内科", text(row, R.id.doctor_department));
        assertEquals("2016-03-20 上午", text(row, R.id.time_value));
        // The status text comes from this app's strings, while its view id comes from the im
        // module.
        assertEquals(activity.getString(R.string.appointment_status_waiting), text(row, com.health.im.R.id.status_tv));
        View cancelled = list.getAdapter().getView(first + 1, null, list);
        assertEquals("李华", text(cancelled, R.id.doctor_name));
        assertEquals(activity.getString(R.string.appointment_status_cancel), text(cancelled, com.health.im.R.id.status_tv));

        TextView create = (TextView) activity.findViewById(com.seldafen.R.id.system_title_right_btn);
        assertEquals(activity.getString(com.health.im.R.string.create_appointment), create.getText().toString());
        create.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorListTabActivity.class.getName(), pick.getComponent().getClassName());
        // from_type 1 is expected; the default of 0 makes a missing extra fail.
        assertEquals(1, pick.getIntExtra("from_type", 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
