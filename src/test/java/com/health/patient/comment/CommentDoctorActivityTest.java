/*
 * Opens the comment screen the way the chat asks for it. An implicit Intent with the comment
 * action, limited to this package, is resolved through the package manager and then given the
 * class found. The two service ids get different server answers: S-9 has no comment yet and can be
 * commented, while S-8 already has one and is shown read-only.
 */
package com.health.patient.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/**
 * Commenting on a family doctor's service as the diagnosis chat asks for it (the comment action,
 * inside this app, with the service id): the doctor is shown, the chosen level and the words reach
 * the server; a service already commented shows its comment and cannot be commented again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDoctorActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theChosenLevelAndWordsReachTheServer() throws Exception {
        CommentDoctorActivity comment = open("S-9");
        TextView send = (TextView) comment.findViewById(R.id.comment);
        // The content view becomes visible once the service load finishes, so the doctor fields
        // are read after that.
        Backend.waitFor(() -> comment.findViewById(com.health.im.R.id.content_view).getVisibility() == View.VISIBLE);
        assertEquals("刘芳", ((TextView) comment.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("东城社区卫生服务中心", ((TextView) comment.findViewById(R.id.doctor_subtitle)).getText().toString());
        assertEquals(comment.getString(com.health.im.R.string.leave_a_comment), send.getText().toString());

        // Picks the favourable level, which the server must receive as evaluate_level "1".
        comment.findViewById(R.id.favorable_comment_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a tap's end before the next tap
        ((EditText) comment.findViewById(R.id.comment_content)).setText("讲解很细致");
        send.performClick();
        // Finishing after the send means the request has completed, so the server's log of
        // requests is read only after that.
        Backend.waitFor(comment::isFinishing);
        JSONObject sent = mBackend.server().lastRequest("signFamilyDoctorEvaluate");
        assertEquals("S-9", sent.getString("service_id"));
        assertEquals("1", sent.getString("evaluate_level"));
        assertEquals("讲解很细致", sent.getString("evaluate_content"));
    }

    @Test
    public void aServiceAlreadyCommentedShowsItsCommentOnly() throws Exception {
        CommentDoctorActivity comment = open("S-8");
        TextView send = (TextView) comment.findViewById(R.id.comment);
        EditText words = (EditText) comment.findViewById(R.id.comment_content);
        // The words come from the server's answer, so the field is polled until it is not empty.
        Backend.waitFor(() -> words.getText().length() > 0);
        assertEquals("随访很及时", words.getText().toString());
        assertFalse(words.isEnabled());
        assertFalse(send.isEnabled());
        assertEquals(comment.getString(com.health.im.R.string.commented), send.getText().toString());
        // Null means no evaluate request was made at all for the commented service.
        assertNull(mBackend.server().lastRequest("signFamilyDoctorEvaluate"));
    }

    private static CommentDoctorActivity open(String serviceId) {
        Intent intent = new Intent("com.taogu.intent.action.comment.doctor")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("serviceId", serviceId);
        // Resolves with flags 0. The result is null when no activity in this package answers the
        // action, and the next line reports that case.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing answers the comment action", found);
        // Setting the class found makes the Intent explicit, so the activity is built with the
        // Intent a resolved start would carry.
        intent.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        return Robolectric.buildActivity(CommentDoctorActivity.class, intent).setup().get();
    }
}
