/*
 * Opens the two-tab appointment screen and finds each tab's list through the fragment manager's
 * fragments, in their order. It waits for one row in each list. Clicking the finished tab button
 * must move the pager to page 1 and load the second fragment's list. Finally, the pending row
 * rendered earlier is clicked to check the detail intent.
 */
package com.health.patient.myappointmenttab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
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
 * My appointments as the navigation menu starts them (no extras): the pending tab lists the
 * booked appointments, the finished tab the past ones, and a pending one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTabActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    static ListView list(Fragment fragment) {
        // Needs the fragment's view to exist already, so it is only called after setup has
        // attached the fragments.
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_my_doctor)).getRefreshableView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pendingAndFinishedAppointmentsShow() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        AppointmentTabActivity activity = Robolectric.buildActivity(AppointmentTabActivity.class, MoreServices.open("预约挂号记录")).setup().get();
        // Fragment index 0 is the pending tab, in the order the fragment manager returns them.
        ListView pending = list(activity.getSupportFragmentManager().getFragments().get(0));
        // One data row plus the list's header and footer views.
        Backend.waitFor(() -> pending.getAdapter().getCount() == 1 + pending.getHeaderViewsCount() + pending.getFooterViewsCount());
        View row = pending.getAdapter().getView(pending.getHeaderViewsCount(), null, pending);
        assertEquals("王明", text(row, R.id.doctor_name));
        assertEquals("心内科", text(row, R.id.doctor_department));
        assertEquals("2025-03-20 下午", text(row, R.id.time_value));

        activity.findViewById(R.id.my_appointment_end).performClick();
        // The finished tab button moves the pager to page 1 right away.
        assertEquals(1, ((ViewPager) activity.findViewById(com.health.im.R.id.viewpager)).getCurrentItem());
        ListView finished = list(activity.getSupportFragmentManager().getFragments().get(1));
        Backend.waitFor(() -> finished.getAdapter().getCount() == 1 + finished.getHeaderViewsCount() + finished.getFooterViewsCount());
        assertEquals("李华", text(finished.getAdapter().getView(finished.getHeaderViewsCount(), null, finished), R.id.doctor_name));

        // The clicked position includes the header offset, matching the row rendered above; the id
        // argument is 0.
        pending.performItemClick(row, pending.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleAppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the pending row's appointment id under "appointment_id".
        assertEquals("a1", detail.getStringExtra("appointment_id"));
    }
}
