/*
 * Opens the psychological cases screen with the intent the menu entry builds and waits until its
 * recycler view holds two items. It then checks that the backend was asked for the
 * psychological_case operation, that the title reads the cases title, and that the two drawn rows
 * show their titles in order.
 */
package com.health.patient.psychological;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.MoreServices;
import testsupport.Backend;
import testsupport.Screen;

/**
 * Psychological cases as the navigation menu opens them ("TYPE" 1): the cases the backend names
 * for that operation show under the cases title.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleInformationActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void psychologicalCasesShow() throws Exception {
        Intent intent = MoreServices.open("心理案例");
        SimpleInformationActivity activity = Robolectric.buildActivity(SimpleInformationActivity.class, intent).setup().get();
        // The null check lets the wait begin before the recycler view is in the layout without
        // failing.
        Backend.waitFor(() -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertEquals("psychological_case", mBackend.server().lastRequest("commonNameAndURLPair").getString("operation"));
        assertEquals(activity.getString(R.string.psychological_case),
                ((TextView) activity.findViewById(com.seldafen.R.id.system_title_text)).getText().toString());

        // A RecyclerView creates its child rows only when laid out, so getChildAt needs this
        // layout pass first.
        Screen.layout(activity.getWindow().getDecorView());
        RecyclerView cases = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals("考试焦虑", text(cases.getChildAt(0)));
        assertEquals("产后抑郁", text(cases.getChildAt(1)));
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
    }
}
