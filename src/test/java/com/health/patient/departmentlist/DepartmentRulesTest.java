/*
 * Collects the checks made by the department and hospital service screens. A
 * DepartmentDetailActivity whose deptId extra is empty must finish during setup and send no
 * getDepartmentAndDoctorInfo request. WaitingQueueActivity and TijianInfoActivity, opened with the
 * same stored token, must show the null-data and response-error page status texts in place of
 * their department list and card grid. Strings are read through the activities so that they match
 * the app's resources.
 */
package com.health.patient.departmentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;
import com.health.patient.tijianinfo.TijianInfoActivity;
import com.health.patient.waitingqueue.WaitingQueueActivity;
import com.seldafen.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Texts;

/**
 * The checks the department and hospital service screens make: a department detail without a
 * department id closes and asks nothing; a queue with no departments and a refused exam info
 * request each show their page status instead of an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentRulesTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void departmentDetailWithoutAnIdClosesWithoutAsking() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailActivity.class)
                .putExtra("deptId", "")
                .putExtra("deptName", "中医科");
        DepartmentDetailActivity activity = Robolectric.buildActivity(DepartmentDetailActivity.class, intent).setup().get();
        // The check happens during setup, so the screen is already finishing when build returns.
        assertTrue(activity.isFinishing());
        // The pause gives any request the activity might have started time to reach the server
        // before its absence is asserted.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("getDepartmentAndDoctorInfo"));
    }

    @Test
    public void emptyQueueAndRefusedExamInfoShowTheirPageStatus() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-empty");
        WaitingQueueActivity queue = Robolectric.buildActivity(WaitingQueueActivity.class).setup().get();
        String nullData = queue.getString(R.string.page_status_null_data);
        // The queue's page status is found in the activity's texts, then the department list is
        // checked as not shown.
        Backend.waitFor(() -> Texts.of(queue).contains(nullData));
        assertFalse(queue.findViewById(com.linhe.people.R.id.department_main_list).isShown());

        TijianInfoActivity exam = Robolectric.buildActivity(TijianInfoActivity.class).setup().get();
        String error = exam.getString(R.string.page_status_response_error);
        Backend.waitFor(() -> Texts.of(exam).contains(error));
        // The card grid is GONE, not just empty, while the error status shows.
        assertEquals(View.GONE, exam.findViewById(com.health.im.R.id.card_grid_view).getVisibility());
    }
}
