/*
 * Drives CommitCommentActivity under Robolectric against the server that the Backend rule
 * provides. The comment field and the commit button live in the first card of the pull-to-refresh
 * list, so the test reaches both through that card. A click with an empty field must only show a
 * toast. A click after text is entered must send a 'patientCommunication' save request and finish
 * with RESULT_OK. The token is stored before the activity is built because it is the one the
 * request carries.
 */
package com.health.patient.commitcomment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Screen;

/**
 * Committing a comment as the sufferers' circle starts it (no extras, for a result): the comment
 * typed reaches the server and the screen closes with RESULT_OK; an empty comment is refused with
 * a prompt for text.
 */
@RunWith(RobolectricTestRunner.class)
public class CommitCommentActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void theCommentReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        CommitCommentActivity activity = Robolectric.buildActivity(CommitCommentActivity.class).setup().get();
        // The window is laid out first because getChildAt returns the list's attached child views,
        // and a list only creates those during layout.
        Screen.layout(activity.getWindow().getDecorView());
        MaterialListView cards = ((PullToRefreshMaterialListView) activity.findViewById(
                R.id.pull_to_refresh_material_list_view)).getRefreshableView();
        View card = cards.getChildAt(0);
        assertEquals("请输入您想分享的内容", ((EditText) card.findViewById(R.id.comment)).getHint().toString());
        assertEquals("发表", ((Button) card.findViewById(R.id.commit_comment)).getText().toString());

        card.findViewById(R.id.commit_comment).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The pause gives any request the click might have started on another thread time to
        // arrive before its absence is asserted.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("patientCommunication"));

        ((EditText) card.findViewById(R.id.comment)).setText("  术后第三天，伤口恢复很好  ");
        card.findViewById(R.id.commit_comment).performClick();
        // waitFor polls until the activity finishes, so lastRequest is read only after the save
        // has gone out.
        Backend.waitFor(activity::isFinishing);
        JSONObject sent = mBackend.server().lastRequest("patientCommunication");
        assertEquals("save", sent.getString("operation"));
        // The padded input comes back without its leading and trailing spaces, so the content is
        // trimmed before sending.
        assertEquals("术后第三天，伤口恢复很好", sent.getString("content"));
        assertEquals("token-1", sent.getString("token"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
