/*
 * Goes from the search tab's search bar to the doctor search, with no login and no extras. The
 * search runs on typed text alone, because the test only sets the edit text and never presses a
 * button. It then waits for the request and the rows. A tap on the first row must start
 * DoctorDetailActivity carrying the row's doctor, and a keyword with no match must show the none
 * text instead of rows.
 */
package com.health.patient.searchDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.linhe.people.R;
import com.evtario.patientbase.bean.DoctorInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Screen;
import testsupport.Texts;

/**
 * The search tab (as the main tabs start it, no extras) opens the doctor search from its search
 * bar; a typed name lists the hospital's doctors, a row opens the doctor's detail, and a name with
 * no doctor says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorSearchActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void aTypedNameListsTheDoctorsAndARowOpensTheDetail() throws Exception {
        TabSearchDoctorActivity tab = Robolectric.buildActivity(TabSearchDoctorActivity.class).setup().get();
        // The tab's title is checked to be the contact label, which confirms the search tab screen
        // is the one that was built.
        assertEquals(tab.getString(R.string.radio_label_contact),
                ((TextView) tab.findViewById(com.seldafen.R.id.system_title_text)).getText().toString());
        tab.findViewById(R.id.search_ll).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class, open).setup().get();

        ((EditText) search.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("王");
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.lv_pull_refresh_view)).getRefreshableView();
        // At least 2 rather than exactly 2, since a ListView with header views returns a wrapping
        // adapter that counts the headers too.
        Backend.waitFor(() -> list.getAdapter().getCount() >= 2);
        assertEquals("王", mBackend.server().lastRequest("hospitalDoctorSearch").getString("keyword"));
        // A new keyword starts from page 1.
        assertEquals("1", mBackend.server().lastRequest("hospitalDoctorSearch").getString("page_no"));
        // Texts.of gathers the strings shown in the list, so names and titles are matched wherever
        // they appear in a row; the list itself is the failure message.
        java.util.List<String> shown = Texts.of(list);
        assertTrue(shown.toString(), shown.contains("王明") && shown.contains("王丽") && shown.contains("副主任医师"));

        // The list is laid out so getChildAt returns real rows. The first doctor row follows the
        // header rows, so both its child index and its position equal the header count.
        Screen.layout(list);
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped doctor as a parcel under doctor_info, and the first
        // row is the doctor with guid doc1.
        assertEquals("doc1", ((DoctorInfo) detail.getParcelableExtra("doctor_info")).getUserGuid());

        ((EditText) search.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("钱");
        TextView none = (TextView) search.findViewById(com.health.im.R.id.none_tv);
        Backend.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The none text puts the keyword in single quotes into search_none_tips.
        assertEquals(search.getString(R.string.search_none_tips, "'钱'"), none.getText().toString());
    }
}
