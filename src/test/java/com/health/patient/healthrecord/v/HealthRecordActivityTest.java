/*
 * Opens HealthRecordActivity first as the 健康档案 menu item does, then with a person id that has no
 * visiting card. In the first case it reads the year groups and record rows from the expandable
 * list's adapter and clicks a record. It then builds the started HealthDetailActivity and checks
 * the detail request and the cards that answer fills. In the second case it waits for the abnormal
 * panel and checks that its next step starts the add-card screen, marked as coming from the bill
 * flow.
 */
package com.health.patient.healthrecord.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.healthdetail.v.HealthDetailActivity;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;
import com.seldafen.widget.SystemTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;

/**
 * Health records as the navigation menu starts them ("page_mode" 0, no person): the records show
 * by year, and an outpatient record opens its detail, which shows the patient's and the visit's
 * lines; for a person the backend has no visiting card for, the screen asks to add one.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Reads the text of the TextView with this id under view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowByYearAndOneOpensItsDetail() throws Exception {
        // The logged-in user is whose records the list request returns and whose name the header
        // shows.
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent intent = MoreServices.open("健康档案");
        HealthRecordActivity activity = Robolectric.buildActivity(HealthRecordActivity.class, intent).setup().get();
        // The pull-to-refresh wrapper holds the real ExpandableListView, which owns the adapter.
        ExpandableListView list = ((PullToRefreshExpandableListView) activity.findViewById(R.id.list)).getRefreshableView();
        // The adapter is set only once the answer arrives, so it is null-checked before its two
        // year groups are counted.
        Backend.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.name));
        // Opened from the menu with no person, the list request carries no person_id.
        assertNull(mBackend.server().lastRequest("getHealthRecordList").getString("person_id"));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group and child views are built straight from the adapter, so their texts can be read
        // without layout.
        assertEquals("2025", text(adapter.getGroupView(0, true, null, list), R.id.year));
        assertEquals(2, adapter.getChildrenCount(0));
        View record = adapter.getChildView(0, 0, false, null, list);
        assertEquals("03-12", text(record, R.id.month));
        assertEquals("心内科", text(record, R.id.department));
        assertEquals("原发性高血压", text(record, R.id.symptom));

        // The listener is given a flat position. The packed child position of group 0, child 0 is
        // turned into a flat index, and the header views are added because they sit before the
        // adapter's rows.
        list.performItemClick(record, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)) + list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent is built into a real activity so the detail request it makes can be
        // checked.
        HealthDetailActivity detailActivity = Robolectric.buildActivity(HealthDetailActivity.class, detail).setup().get();
        Backend.waitFor(() -> mBackend.server().lastRequest("getPatientHealthRecordDetail") != null);
        // The id and type come from the clicked record through the intent extras.
        assertEquals("hr1", mBackend.server().lastRequest("getPatientHealthRecordDetail").getString("id"));
        assertEquals("1", mBackend.server().lastRequest("getPatientHealthRecordDetail").getString("type"));
        MaterialListView cards = ((PullToRefreshMaterialListView)
                detailActivity.findViewById(R.id.pull_to_refresh_material_list_view)).getRefreshableView();
        // The detail's answer fills two cards, the second holding the visit's lines.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 2);
        Screen.layout(detailActivity.getWindow().getDecorView());
        assertEquals(detailActivity.getString(R.string.health_detail_title_medical_information),
                ((SystemTitle) detailActivity.findViewById(com.seldafen.R.id.system_title)).getTitle());
        // The line list uses the appbase library's id, not the app's.
        ListView lines = (ListView) cards.getChildAt(1).findViewById(com.evtario.appbase.R.id.listView);
        assertEquals(3, lines.getAdapter().getCount());
    }

    @Test
    public void withoutAVisitingCardItAsksToAddOne() throws Exception {
        // The backend holds no visiting card for "p-none", which leads the screen to its abnormal
        // panel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordActivity.class).putExtra("person_id", "p-none");
        HealthRecordActivity activity = Robolectric.buildActivity(HealthRecordActivity.class, intent).setup().get();
        View panel = activity.findViewById(R.id.abnormal_panel);
        Backend.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.my_bill_prompt_no_add_visiting), text(panel, R.id.error));
        // The next step starts the add-card screen, and from_type tells it the request came from
        // the bill flow.
        activity.findViewById(R.id.next_step).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("from_my_bill", add.getStringExtra("from_type"));
    }
}
