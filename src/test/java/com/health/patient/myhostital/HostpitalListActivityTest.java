/*
 * Reaches the hospital list the way a user does: the mine activity's 我的医院 row is clicked, and the
 * list is built from the intent that click started. After the request and the two rows are
 * checked, a click on the second row leads to the detail activity. Its department list is read
 * through Texts.of, and then its info tab is selected. Adapter positions are offset by the header
 * count throughout, because the pull-to-refresh list adds header views.
 */
package com.health.patient.myhostital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.hosdetail.HosDetailActivity;
import com.health.patient.tabmine.MineActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import testsupport.Backend;
import testsupport.Session;
import testsupport.Texts;

/**
 * My hospitals as the mine tab's 我的医院 opens them: the hospitals the patient follows show with
 * their grade, and a row opens that hospital's detail, whose 科室列表 lists the departments and
 * whose 医院详情 shows the hospital's info.
 */
@RunWith(RobolectricTestRunner.class)
public class HostpitalListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void followedHospitalsShowAndARowOpensItsDetail() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.mine_my_hospital_rl).performClick();
        HostpitalListActivity activity = Robolectric.buildActivity(HostpitalListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_my_hospital)).getRefreshableView();
        // The count is two hospitals plus headers and footers; with one header and one footer, for
        // example, it is 4.
        Backend.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2);
        assertEquals("patient_follow_hospital", mBackend.server().lastRequest("getHospitalArray").getString("operation"));
        assertEquals("1", mBackend.server().lastRequest("getHospitalArray").getString("page_no"));

        // first is the adapter position of the first hospital, and first + 1 is the second.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("临河人民医院", ((TextView) row.findViewById(R.id.hos_title)).getText().toString());
        // The grade is shown through the hos_title_lable format string filled with 三级甲等.
        assertEquals(activity.getString(R.string.hos_title_lable, "三级甲等"), ((TextView) row.findViewById(R.id.hos_grade)).getText().toString());
        assertEquals("临河中医院", ((TextView) list.getAdapter().getView(first + 1, null, list).findViewById(R.id.hos_title)).getText().toString());

        // Clicks the second hospital, whose guid h2 is then found in the parcelable extra of the
        // started intent.
        list.performItemClick(list.getAdapter().getView(first + 1, null, list), first + 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h2", ((HospitalInfo) detail.getExtras().getParcelable("hospital_info")).getGuid());
        HosDetailActivity hospital = Robolectric.buildActivity(HosDetailActivity.class, detail).setup().get();
        // Waits on one department name before checking for the rest, so the check does not run
        // before the departments arrive.
        Backend.waitFor(() -> Texts.of(hospital).contains("心内科"));
        assertTrue(Texts.of(hospital).containsAll(Arrays.asList("内科", "外科", "消化内科")));
        // Clicking the info text moves the pager to page 1.
        hospital.findViewById(R.id.info_textview).performClick();
        assertEquals(1, ((ViewPager) hospital.findViewById(com.health.im.R.id.viewpager)).getCurrentItem());
        // hos_phone is checked for null first because the info page's views may not exist right
        // after the pager moves.
        Backend.waitFor(() -> hospital.findViewById(R.id.hos_phone) != null
                && "0478-7654321".equals(((TextView) hospital.findViewById(R.id.hos_phone)).getText().toString()));
    }
}
