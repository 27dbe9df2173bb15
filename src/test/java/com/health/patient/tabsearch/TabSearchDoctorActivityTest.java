/*
 * Builds the search tab and waits for the department answer to fill the left list. It then checks
 * both lists before and after a group is chosen. The right list follows the chosen group: the
 * first group's departments show at start, and clicking the second group replaces them. A
 * department click is checked through the intent it starts, without building the doctors screen.
 */
package com.health.patient.tabsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.health.patient.mydoctor.DoctorListTabActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.Backend;
import testsupport.Screen;
import testsupport.Texts;

/**
 * The search tab as the main tabs start it (no extras): the hospital's department groups from the
 * backend on the left, the chosen group's departments on the right; a department opens its doctors
 * for browsing.
 */
@RunWith(RobolectricTestRunner.class)
public class TabSearchDoctorActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theDepartmentsShowByGroupAndOneOpensItsDoctors() throws Exception {
        TabSearchDoctorActivity tab = Robolectric.buildActivity(TabSearchDoctorActivity.class).setup().get();
        ListView groups = tab.findViewById(R.id.department_main_list);
        ListView departments = tab.findViewById(R.id.department_sub_list);
        // The adapter is null until the answer arrives, so the null check guards the early polls.
        Backend.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        // The department request is expected to carry src "1".
        assertEquals("1", mBackend.server().lastRequest("hospitalDepartment").getString("src"));
        assertEquals(Arrays.asList("内科", "外科"), Texts.of(groups));
        assertEquals(Arrays.asList("心内科", "消化内科"), Texts.of(departments));

        // View.performItemClick is given a laid-out child, so each list is laid out before it is
        // clicked.
        Screen.layout(groups);
        // Clicks position 1, the second group, and passes the same index as the id.
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        assertEquals(Arrays.asList("骨科"), Texts.of(departments));

        Screen.layout(departments);
        departments.performItemClick(departments.getChildAt(0), 0, 0);
        Intent doctors = shadowOf(tab).getNextStartedActivity();
        assertEquals(DoctorListTabActivity.class.getName(), doctors.getComponent().getClassName());
        // from_type 2 together with the department's id and name are the extras the tab puts on
        // the doctors intent.
        assertEquals(2, doctors.getIntExtra("from_type", 0));
        assertEquals("21", doctors.getStringExtra("department_id"));
        assertEquals("骨科", doctors.getStringExtra("department_name"));
    }
}
