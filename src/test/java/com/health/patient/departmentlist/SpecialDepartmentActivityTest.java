/*
 * Opens SpecialDepartmentActivity without extras and waits until the departments have arrived. The
 * grid group's title and its departments must show, while the group of an unknown display type
 * does not. The test then finds the cell holding 中医科, clicks it through its GridView and checks
 * the detail intent's deptId and deptName. Finally it opens DepartmentDetailActivity from that
 * same intent, which must request get_by_id for dept 31 and show the introduction, the appointment
 * title and a doctor.
 */
package com.health.patient.departmentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Backend;
import testsupport.Texts;

/**
 * Special departments as the navigation screen starts them (no extras): the grid group's departments
 * shown under its title (a group of an unknown display type left out); a tapped department opens its
 * detail, which shows the introduction, the appointment action and its doctors.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialDepartmentActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void aTappedSpecialDepartmentShowsItsDetailAndDoctors() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        SpecialDepartmentActivity activity = Robolectric.buildActivity(SpecialDepartmentActivity.class).setup().get();
        // 康复医学科 appearing is the signal that the department answer has been applied.
        Backend.waitFor(() -> Texts.of(activity).contains("康复医学科"));
        List<String> texts = Texts.of(activity);
        assertTrue(texts.toString(), texts.contains("特色科室"));
        assertTrue(texts.contains("中医科"));
        // A department from the group of an unknown display type must not appear anywhere in the
        // screen's texts.
        assertFalse(texts.contains("不显示科"));

        // Walks up from the label until it reaches the direct child of the GridView, because
        // performItemClick needs that child and its index in the grid.
        View cell = (View) Texts.find(activity, "中医科").getParent();
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        // The id passed is 0; the assertions that follow show the department is taken from the
        // tapped position, giving deptId 31.
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepartmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("deptId"));
        assertEquals("中医科", next.getStringExtra("deptName"));

        // The detail screen is built from the intent the grid tap started, so it sees exactly the
        // extras checked above.
        DepartmentDetailActivity detail = Robolectric.buildActivity(DepartmentDetailActivity.class, next).setup().get();
        Backend.waitFor(() -> Texts.of(detail).contains("张仲文"));
        texts = Texts.of(detail);
        assertTrue(texts.toString(), texts.contains("中医科以针灸推拿见长，设中医内科、针灸科。"));
        assertTrue(texts.contains(detail.getString(com.linhe.people.R.string.yuyueguahao_title)));
        assertTrue(texts.contains("主任医师"));
        // The detail request asks for the tapped department by id: dept_id 31 with operation
        // get_by_id.
        assertEquals("31", mBackend.server().lastRequest("getDepartmentAndDoctorInfo").getString("dept_id"));
        assertEquals("get_by_id", mBackend.server().lastRequest("getDepartmentAndDoctorInfo").getString("operation"));
    }
}
