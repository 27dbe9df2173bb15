/*
 * Opens the doctor tab activity three times in one test: once from the navigation menu, and twice
 * through intent(). intent() packs from_type and, when a department id is given, the department
 * fields into a Bundle. The first two openings go through setup(); the third is driven step by
 * step so the doctor answer can land before the tabs' views are made. list() takes the ListView
 * out of a tab fragment, and title() reads the system title bar. Requests are read back by name
 * through mBackend.server().
 */
package com.health.patient.mydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import android.content.Intent;

import testsupport.Session;
import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Texts;

/**
 * The doctor lists as their callers open them: my followed doctors (navigation, from_type 3), a
 * department's doctors when browsing the departments (from_type 2), and a department's expert and
 * normal doctors for an appointment (from_type 4), each tab with its doctors, also when the answer
 * comes before the tabs' views.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorListTabActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void myFollowedDoctorsADepartmentsDoctorsAndItsExpertAndNormalTabs() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        DoctorListTabActivity mine = Robolectric.buildActivity(DoctorListTabActivity.class, MoreServices.open("我的医生")).setup().get();
        ListView myList = list(mine.getSupportFragmentManager().getFragments().get(0));
        // Uses at least 2 rather than a fixed count, then checks that both names are among the
        // shown texts. The full list goes into the failure message.
        Backend.waitFor(() -> myList.getAdapter().getCount() >= 2);
        List<String> shown = Texts.of(myList);
        assertTrue(shown.toString(), shown.contains("王明") && shown.contains("赵敏"));
        // The followed-doctor request carries no keyword key at all.
        assertFalse(mBackend.server().lastRequest("myFollowHospitalDoctorArray").containsKey("keyword"));
        assertEquals(mine.getString(R.string.summary_my_doctor_title), title(mine));

        // from_type 2 with department 21 opens a department's doctors. The expected title is 骨科,
        // the name put into the intent.
        DoctorListTabActivity department = open(2, "21");
        ListView departmentList = list(department.getSupportFragmentManager().getFragments().get(0));
        Backend.waitFor(() -> departmentList.getAdapter().getCount() >= 1);
        assertTrue(Texts.of(departmentList).contains("孙强"));
        assertEquals("21", mBackend.server().lastRequest("hospitalDepartmentDoctorArray").getString("department_id"));
        assertEquals("骨科", title(department));

        // The answer arrives before the pager's first layout, so the tabs get their doctors before their views exist.
        ActivityController<DoctorListTabActivity> booking = Robolectric.buildActivity(DoctorListTabActivity.class, intent(4, "11")).create();
        ViewPager pager = booking.get().findViewById(com.health.im.R.id.viewpager);
        Backend.waitFor(() -> pager.getAdapter() != null);
        // The remaining lifecycle steps, the ones setup() runs after create(), follow only once
        // the pager has an adapter.
        DoctorListTabActivity appointment = booking.start().postCreate(null).resume().visible().get();
        // getFragments() can be null before any fragment is added, so it is checked before its
        // size. A size of 2 means both tabs exist.
        Backend.waitFor(() -> appointment.getSupportFragmentManager().getFragments() != null
                && appointment.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals(View.VISIBLE, appointment.findViewById(R.id.selecter_title).getVisibility());
        assertEquals("专家号", ((TextView) appointment.findViewById(R.id.my_attention_doctor)).getText().toString());
        assertEquals("普通号", ((TextView) appointment.findViewById(R.id.my_appointment_doctor)).getText().toString());
        // Each tab must show only its own kind of doctor: the expert fragment has 王明 and not 赵敏,
        // and the other tab the reverse.
        for (Fragment tab : appointment.getSupportFragmentManager().getFragments()) {
            List<String> doctors = Texts.of(list(tab));
            assertTrue(doctors.toString(), tab instanceof DepartmentDoctorByExpertFragment
                    ? doctors.contains("王明") && !doctors.contains("赵敏") : doctors.contains("赵敏") && !doctors.contains("王明"));
        }
    }

    /**
     * Builds and fully sets up the activity in one call, for the openings where timing does not
     * matter.
     */
    private static DoctorListTabActivity open(int fromType, String departmentId) {
        return Robolectric.buildActivity(DoctorListTabActivity.class, intent(fromType, departmentId)).setup().get();
    }

    /**
     * A null departmentId leaves only from_type in the extras. Otherwise the department name, the
     * id, hospital h1 and the title are added as well.
     */
    private static Intent intent(int fromType, String departmentId) {
        Bundle bd = new Bundle();
        bd.putInt("from_type", fromType);
        if (departmentId != null) {
            bd.putString("department_name", "骨科");
            bd.putString("department_id", departmentId);
            bd.putString("hospital_id", "h1");
            bd.putString("intent_title", "骨科");
        }
        return new Intent(RuntimeEnvironment.getApplication(), DoctorListTabActivity.class).putExtras(bd);
    }

    /**
     * The fragment's view must already exist, or getView() returns null and this line throws.
     */
    private static ListView list(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_my_doctor)).getRefreshableView();
    }

    /**
     * Reads the title shown in the system title bar's text view.
     */
    private static String title(DoctorListTabActivity activity) {
        return ((TextView) activity.findViewById(com.seldafen.R.id.system_title_text)).getText().toString();
    }
}
