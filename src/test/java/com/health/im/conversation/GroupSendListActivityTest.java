/*
 * Runs group send under Robolectric against the Backend rule. ImUtils loads the send history into
 * static state, GroupSendListActivity shows it, GroupSendActivity sends one message to many and
 * GroupMsgClearActivity empties it. The send and clear screens change that shared history, so the
 * open list's adapter follows their results without being rebuilt. setUp fixes the uid and resets
 * the static list before each test, since it outlives a test.
 */
package com.health.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.ImUtils;
import com.health.im.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Screen;

/** Group send, as the messages tab opens it: the list loaded at the tab's start, send to many, clear. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The uid is set and the static list reset first, so a load from an earlier test cannot
        // leak into this one.
        AppSharedPreferencesHelper.setCurrentUid("u-alice");
        ImUtils.resetGroupSendList();
    }

    @Test
    public void theListIsShownAMessageIsSentAgainToItsPeopleAndClearEmptiesIt() throws Exception {
        // The list shows what was loaded before it starts, so the load must have finished first.
        loadAsTheMessagesTabDoes();
        GroupSendListActivity list = Robolectric.buildActivity(GroupSendListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        View first = row(list, rows, 0);
        assertEquals("明天上午门诊停诊一次", text(first, R.id.msg_content));
        // Recipients are shown as names joined by 、 with their count.
        assertEquals("王五、赵六", text(first, R.id.msg_people_name));
        assertEquals("2位收信人", text(first, R.id.msg_people_num));
        // The record's time is shown as month-day hour:minute.
        assertEquals("05-12 09:30", text(first, R.id.msg_time));

        // Send again: the row's button opens the send screen for the same people.
        first.findViewById(R.id.resend_btn).performClick();
        // The row's resend button starts the send screen for that row's recipients.
        Intent started = shadowOf(list).getNextStartedActivity();
        GroupSendActivity send = Robolectric.buildActivity(GroupSendActivity.class, started).setup().get();
        assertEquals("你将发送消息给2位收信人：", ((TextView) send.findViewById(R.id.send_people_num)).getText().toString());
        assertEquals("王五、赵六", ((TextView) send.findViewById(R.id.send_people_name)).getText().toString());
        EditText input = (EditText) send.findViewById(R.id.contains_emoji_edit);
        input.getText().append("下周一恢复门诊");
        // The typed text is sent to the same two recipients; the screen finishes once the server
        // answers.
        send.sendGroupMsg(null);
        Backend.waitFor(send::isFinishing);
        // Each recipient goes in the contacts array as user_guid and user_type, in the row's
        // order.
        JSONObject sent = mBackend.server().lastRequest("groupMessageSendText");
        assertEquals("下周一恢复门诊", sent.getString("content"));
        JSONArray contacts = sent.getJSONArray("contacts");
        assertEquals("patient_1001", contacts.getJSONObject(0).getString("user_guid"));
        assertEquals("PATIENT", contacts.getJSONObject(0).getString("user_type"));
        assertEquals("patient_1002", contacts.getJSONObject(1).getString("user_guid"));
        assertEquals(send.getString(R.string.group_send_suc), ShadowToast.getTextOfLatestToast());
        // The sent message joins the open list at the top, making two rows.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("下周一恢复门诊", text(row(list, rows, 0), R.id.msg_content));

        // Clear: the title's more button, a confirmation, and the list is empty.
        list.findViewById(R.id.system_title_right_image).performClick();
        // The title's more button starts the clear screen.
        started = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupMsgClearActivity.class.getName(), started.getComponent().getClassName());
        GroupMsgClearActivity clear = Robolectric.buildActivity(GroupMsgClearActivity.class, started).setup().get();
        // clearGroupMsg asks first; btn_right of the latest dialog confirms.
        clear.clearGroupMsg(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Backend.waitFor(clear::isFinishing);
        assertEquals(0, rows.getAdapter().getCount());
        // An empty list hides the ListView and shows the none view in its place.
        assertEquals(View.VISIBLE, list.findViewById(R.id.msg_none_ll).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());

        // The next load is the server's: empty.
        loadAsTheMessagesTabDoes();
        // Loading again gives nothing, so the clear reached the server and not only the local
        // list.
        assertTrue(ImUtils.getGroupSendList().isEmpty());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        // One recipient id in the intent is enough to open the send screen.
        GroupSendActivity send = Robolectric.buildActivity(GroupSendActivity.class, new Intent()
                .putExtra(GroupSendActivity.INTENT_KEY_GROUP_SEND_IDS, new String[] {"patient_1001"})).setup().get();
        ((EditText) send.findViewById(R.id.contains_emoji_edit)).getText().append("  ");
        // Spaces only count as no message: a tip toast, the screen stays open and no request goes
        // out.
        send.sendGroupMsg(null);
        assertEquals(send.getString(R.string.input_group_msg_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
        assertEquals(null, mBackend.server().lastRequest("groupMessageSendText"));
    }

    private static void loadAsTheMessagesTabDoes() throws InterruptedException {
        // Starts the same load the messages tab starts, and returns only once the loading flag is
        // off and the main looper has run what was queued on it.
        ImUtils.loadGroupMsgList(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> !ImUtils.isLoadingGroupSendRecords());
        shadowOf(Looper.getMainLooper()).idle();  // the list's event, posted before the flag drops
    }

    private static View row(Activity activity, ListView rows, int position) {
        // Lays out the window first so the ListView has row views.
        Screen.layout(activity.getWindow().getDecorView());
        return rows.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
