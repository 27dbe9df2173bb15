/*
 * Opens HospitalAppointmentListActivity for three users and checks what each answer produces. The
 * first user's records fill two cards. Each card's title is the record kind, and its inner list
 * splits each detail into a title and content, while the status page stays hidden. A user with no
 * records sees the no-record text on the status page. A token whose request fails shows the
 * response-error text, with the list hidden.
 */
package com.health.patient.hospitalappointment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;
import testsupport.Session;

/**
 * Appointment records as the navigation menu and the inpatient appointment's success screen start
 * them (no extras): one card per record, titled by its kind, with its details split into title and
 * content. No records, or a failed answer, show their status page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalAppointmentListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void recordsShowAsCards() throws Exception {
        // u1001 is the user whose two records the fake server holds.
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        HospitalAppointmentListActivity activity = Robolectric.buildActivity(HospitalAppointmentListActivity.class, MoreServices.open("住院预约记录")).setup().get();
        MaterialListView cards = (MaterialListView) ((PullToRefreshMaterialListView) activity.findViewById(R.id.hospital_appointment_list_view)).getRefreshableView();
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // The first page is requested with a page size of 20.
        assertEquals("1", mBackend.server().lastRequest("inpatientAppoinmentList").getString("pageIndex"));
        assertEquals("20", mBackend.server().lastRequest("inpatientAppoinmentList").getString("pageSize"));

        // The cards become child views only after layout.
        Screen.layout(activity.getWindow().getDecorView());
        View first = cards.getChildAt(0);
        assertEquals("住院预约", ((TextView) first.findViewById(com.seldafen.R.id.title)).getText().toString());
        // Each card's inner list holds one row per detail; this record has two.
        ListView details = (ListView) first.findViewById(R.id.listView);
        assertEquals(2, details.getAdapter().getCount());
        // Row 1 is the time detail, with its label in the title view and its value in the content
        // view.
        View time = details.getAdapter().getView(1, null, details);
        assertEquals("预约时间", ((TextView) time.findViewById(com.seldafen.R.id.title)).getText().toString());
        assertEquals("2016-05-20 09:30", ((TextView) time.findViewById(R.id.content)).getText().toString());
        assertEquals("门诊预约", ((TextView) cards.getChildAt(1).findViewById(com.seldafen.R.id.title)).getText().toString());
        // With records shown, the status page is gone.
        assertEquals(View.GONE, activity.findViewById(com.seldafen.R.id.page_status_view).getVisibility());
    }

    @Test
    public void noRecordsAndAFailedAnswerShowTheirPages() throws Exception {
        // u3003 answers with an empty list, which leads to the no-record status text.
        Session.logIn(RuntimeEnvironment.getApplication(), "u3003", "token-u3003");
        HospitalAppointmentListActivity empty = Robolectric.buildActivity(HospitalAppointmentListActivity.class).setup().get();
        TextView status = (TextView) empty.findViewById(com.seldafen.R.id.page_status_text);
        // The text counts as shown only when it and all its ancestors are visible.
        Backend.waitFor(() -> status.isShown());
        assertEquals(empty.getString(R.string.label_have_no_appointment_record), status.getText().toString());

        // The backend holds no records for this user and answers with an error.
        AppSharedPreferencesHelper.setCurrentUserToken("token-u4004");
        HospitalAppointmentListActivity failed = Robolectric.buildActivity(HospitalAppointmentListActivity.class).setup().get();
        TextView error = (TextView) failed.findViewById(com.seldafen.R.id.page_status_text);
        Backend.waitFor(() -> error.isShown());
        assertEquals(failed.getString(com.seldafen.R.string.page_status_response_error), error.getText().toString());
        // On failure the list itself is hidden and only the status page is left.
        assertEquals(View.GONE, failed.findViewById(R.id.hospital_appointment_list_view).getVisibility());
    }
}
