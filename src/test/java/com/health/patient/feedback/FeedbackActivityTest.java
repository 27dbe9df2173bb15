/*
 * Runs FeedbackActivity under Robolectric with the fake backend rule, calling the submit handler
 * feedback directly instead of tapping a button. The first test fills in content and contact,
 * waits for the activity to finish, then checks the createFeedback request's fields and the
 * success toast. The second test leaves the content empty and checks that a dialog shows, that the
 * activity stays open, and that no createFeedback request was recorded.
 */
package com.health.patient.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.linhe.people.R;
import com.health.im.AppSharedPreferencesHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.MoreServices;

/**
 * Feedback as its item on the home tab's 更多服务 opens it: what is typed reaches the backend, an
 * empty feedback is refused with a prompt and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void typedFeedbackAndContactReachTheBackend() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        // MoreServices.open gives the intent for the 更多服务 item with this label, so the screen
        // starts with that item's extras.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, MoreServices.open("意见反馈")).setup().get();
        TextView link = (TextView) activity.findViewById(R.id.feedback_link);
        // The link text comes from the backend, so it is compared only once it is non-empty.
        Backend.waitFor(() -> link.getText().length() > 0);
        assertEquals("有问题可加入患者交流群咨询", link.getText().toString());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("\"挂号\"页面加载太慢");
        // The content typed above is ten characters long, and the limit label is expected to show
        // 190 for it.
        assertEquals(activity.getString(com.health.im.R.string.feedback_content_words_hint, 190),
                ((TextView) activity.findViewById(R.id.feedback_content_limit)).getText().toString());
        ((EditText) activity.findViewById(R.id.feedback_replay_contact)).setText("13800138000");
        // The handler is called with null for its view argument; this path does not need the
        // clicked view.
        activity.feedback(null);
        Backend.waitFor(activity::isFinishing);

        // The quotation marks in the content must reach the request unchanged.
        assertEquals("\"挂号\"页面加载太慢", mBackend.server().lastRequest("createFeedback").getString("content"));
        assertEquals("13800138000", mBackend.server().lastRequest("createFeedback").getString("contact"));
        assertEquals(activity.getString(R.string.feedback_toast_commit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_replay_contact)).setText("13800138000");
        activity.feedback(null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.feedback_dialog_commit_success),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        assertFalse(activity.isFinishing());
        // The short pause gives any asynchronous send time to reach the server before the test
        // checks that no request exists.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("createFeedback"));
    }
}
