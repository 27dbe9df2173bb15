/*
 * Builds the queue screen with a token stored and waits for two first-level departments. It reads
 * each row by inflating it from its adapter through the text helper. At start the right list shows
 * the first department's clinics. After the second department is clicked, it holds that
 * department's single clinic. The update time, the warning text and the visibility of its layout
 * are checked from the first answer.
 */
package com.health.patient.waitingqueue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/**
 * The waiting queue as the navigation screen starts it (no extras): first-level departments on the
 * left, the chosen one's clinics with the number being called on the right, the update time and warning.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingQueueActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void showsTheQueuesOfTheChosenDepartment() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        WaitingQueueActivity activity = Robolectric.buildActivity(WaitingQueueActivity.class).setup().get();
        ListView main = (ListView) activity.findViewById(R.id.department_main_list);
        ListView sub = (ListView) activity.findViewById(R.id.department_sub_list);

        // The adapter is null until the answer arrives, so it is checked before its count.
        Backend.waitFor(() -> main.getAdapter() != null && main.getAdapter().getCount() == 2);
        assertEquals("内科", text(main, 0, R.id.alpha));
        assertEquals("外科", text(main, 1, R.id.alpha));
        assertEquals(2, sub.getAdapter().getCount());
        assertEquals("心内科门诊", text(sub, 0, R.id.department_title));
        // Each clinic row carries the number currently being called, read from its own view id.
        assertEquals("A012", text(sub, 0, R.id.current_call_number));
        assertEquals("更新于 09:30", ((TextView) activity.findViewById(R.id.update_time)).getText().toString());
        assertEquals("叫号以诊室显示屏为准", ((TextView) activity.findViewById(R.id.prompt_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.waiting_queue_prompt_layout).getVisibility());

        // The shadow's performItemClick clicks by position alone, so, unlike the other tests, no
        // layout pass is needed first.
        shadowOf(main).performItemClick(1);
        assertEquals(1, sub.getAdapter().getCount());
        assertEquals("骨科门诊", text(sub, 0, R.id.department_title));
        assertEquals("C020", text(sub, 0, R.id.current_call_number));
        // The token stored in preferences is expected on the getPublicQueueInfo request.
        assertEquals("token-1", mBackend.server().lastRequest("getPublicQueueInfo").getString("token"));
    }

    /**
     * Inflates a row at the given position and reads one TextView by id, so rows off screen can be
     * read too.
     */
    static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
