/*
 * Opens the hospital list for one province, passed as a Parcelable extra, and checks both tabs. On
 * the grade tab the list must hold a grade header row followed by its hospitals, and the request
 * must carry the province id as a string. After the city tab is tapped, that tab's own fragment
 * must group the hospitals under city header rows. Row positions are counted from
 * getHeaderViewsCount, because the pull-to-refresh list adds header and footer views to the
 * adapter's count.
 */
package com.health.patient.provinceHosList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.AreaInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Backend;
import testsupport.Screen;

/**
 * A province's hospitals (the province under "province_info"): the grade tab lists them under
 * their grade, the city tab under their city, both asked for that province.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceHosListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void hospitalsShowByGradeAndByCity() throws Exception {
        AreaInfo province = new AreaInfo();
        province.setId(15);
        province.setName("内蒙古");
        // The cast selects the Parcelable overload of putExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceHosListActivity.class)
                .putExtra("province_info", (android.os.Parcelable) province);
        ProvinceHosListActivity activity = Robolectric.buildActivity(ProvinceHosListActivity.class, intent).setup().get();
        Screen.layout(activity.getWindow().getDecorView());

        ListView byGrade = list(activity, 0);
        // The expected count is the header and footer views plus three data rows: one grade header
        // and two hospitals.
        Backend.waitFor(() -> byGrade.getAdapter().getCount() == byGrade.getHeaderViewsCount() + byGrade.getFooterViewsCount() + 3);
        // The numeric id 15 is sent as the string 15.
        assertEquals("15", mBackend.server().lastRequest("getHospitalArray").getString("province_id"));
        int first = byGrade.getHeaderViewsCount();
        assertEquals("三级甲等", text(byGrade, first, R.id.alpha));
        assertEquals("内蒙古医科大学附属医院", text(byGrade, first + 1, R.id.hos_title));
        assertEquals("临河人民医院", text(byGrade, first + 2, R.id.hos_title));

        activity.findViewById(R.id.city_sort_textview).performClick();
        // Idling the main looper lets the tab switch finish before the second fragment's view is
        // looked up.
        ShadowLooper.idleMainLooper();
        Screen.layout(activity.getWindow().getDecorView());
        ListView byCity = list(activity, 1);
        // Four data rows this time: two city headers, each followed by one hospital.
        Backend.waitFor(() -> byCity.getAdapter().getCount() == byCity.getHeaderViewsCount() + byCity.getFooterViewsCount() + 4);
        first = byCity.getHeaderViewsCount();
        assertEquals("呼和浩特", text(byCity, first, R.id.alpha));
        assertEquals("内蒙古医科大学附属医院", text(byCity, first + 1, R.id.hos_title));
        assertEquals("巴彦淖尔", text(byCity, first + 2, R.id.alpha));
        assertEquals("临河人民医院", text(byCity, first + 3, R.id.hos_title));
    }

    /**
     * Takes the fragment at that index in the manager's list, 0 for grade and 1 for city, so it
     * depends on the order in which the fragments were added.
     */
    private static ListView list(ProvinceHosListActivity activity, int page) {
        View pageView = activity.getSupportFragmentManager().getFragments().get(page).getView();
        return ((PullToRefreshListView) pageView.findViewById(R.id.hos_list)).getRefreshableView();
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
