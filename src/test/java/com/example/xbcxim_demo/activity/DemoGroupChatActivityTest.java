/*
 * Runs the group-chat screens against a real chat server and the test backend. alice logs in on
 * the device through IMKernel, while bob holds a separate XMPP connection inside the test. setUp
 * waits until the IM connection is available; tearDown logs alice out and disconnects bob. The
 * first test follows one group from creation, through the chat screen and its settings and @ list
 * launches, to quitting from the info screen. The other two open the @ list directly for the
 * backend's group g1, and texts and shown gather every TextView's text after layout.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;
import com.health.im.conversation.AtList.GroupChatAtListActivity;
import com.health.im.conversation.groupsettings.GroupChatSettingsActivity;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Screen;

/** A group chat on the chat server: alice on this device, bob on another. */
@RunWith(RobolectricTestRunner.class)
public class DemoGroupChatActivityTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    @Rule
    public final Backend mBackend = new Backend();
    private XMPPTCPConnection mBob;

    @Before
    public void setUp() throws Exception {
        // bob is online before the group is created, so he can receive the invitation that the
        // first test sends.
        mBob = mChatServer.login("bob", "pb");
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        // The connection is not usable as soon as requestStartIM returns, so tests wait until it
        // is available before relying on it.
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
    }

    @After
    public void tearDown() {
        // alice is logged out so the IMKernel instance does not carry her connection into the next
        // test.
        IMKernel.getInstance().logout();
        mBob.disconnect();
    }

    @Test
    public void aCreatedGroupOpensWithItsNameLeadsToSettingsAndTheAtListAndIsQuitFromItsInfo() throws Exception {
        BlockingQueue<MultiUserChat> invited = new LinkedBlockingQueue<MultiUserChat>();
        // The listener is registered before the group is created, so an invitation that arrives
        // during runEvent is not missed. The queue hands the room from the listener's thread to
        // the test.
        MultiUserChatManager.getInstanceFor(mBob).addInvitationListener((conn, room, inviter, reason, password, message, invitation) -> invited.add(room));
        // Created as the member pickers create it, then opened as they open it.
        Event created = AndroidEventManager.getInstance().runEvent(EventCode.IM_CreateGroupChat, "随访群", Arrays.asList("bob"));
        assertTrue(created.isSuccess());
        // The first return parameter is the new group's id, which every launch below uses.
        String groupId = (String) created.getReturnParamAtIndex(0);
        // poll returns null if no invitation arrives within ten seconds, and the join below then
        // fails.
        MultiUserChat room = invited.poll(10, TimeUnit.SECONDS);
        // Once bob joins, the room holds two occupants. The info screen's member count and the
        // final occupant check both depend on this.
        room.join(Resourcepart.from("bob"));

        // A plain Activity is the caller, so the intent started by the launch helper can be read
        // back from its shadow and used to build the chat screen.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        DemoGroupChatActivity.launch(picker, groupId, "随访群");
        DemoGroupChatActivity chat = Robolectric.buildActivity(DemoGroupChatActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // The name given to launch must appear among the texts the chat screen shows.
        assertTrue(texts(chat.getWindow().getDecorView()).contains("随访群"));

        // The title's settings button opens the group's settings.
        chat.onTitleRightButtonClicked(null);
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupChatSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(groupId, settings.getStringExtra(GroupChatSettingsActivity.KEY_GROUP_ID));
        assertEquals("随访群", settings.getStringExtra(GroupChatSettingsActivity.KEY_GROUP_NAME));

        // A typed "@" opens the member list to pick from.
        EditText input = (EditText) chat.findViewById(com.garbenor.library.R.id.etInput);
        input.getText().append("@");
        // The launch after a typed @ is waited for rather than read at once. peek leaves the
        // intent queued, so the get below can take it.
        Backend.waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent at = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(GroupChatAtListActivity.class.getName(), at.getComponent().getClassName());
        assertEquals(groupId, at.getStringExtra(GroupChatAtListActivity.KEY_GROUP_ID));

        // The group's info shows the members on the server; quitting leaves the room and closes the chat.
        GroupChatInfoActivity.lunch(chat, groupId, "随访群");
        GroupChatInfoActivity info = Robolectric.buildActivity(GroupChatInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // set_groupchatinfo is formatted with 2, the member count of alice and bob. Finding that
        // text means the info screen read the members from the server.
        assertTrue(texts(info.getWindow().getDecorView()).contains(info.getString(R.string.set_groupchatinfo, 2)));
        info.findViewById(R.id.logout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming starts the quit. The three waits then check that the info screen closes, that
        // bob is left alone in the room, and that the chat screen closes too.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(info::isFinishing);
        Backend.waitFor(() -> room.getOccupantsCount() == 1);
        Backend.waitFor(chat::isFinishing);
    }

    @Test
    public void theAtListShowsTheOtherMembersAndReturnsThePickedOne() throws Exception {
        // Opened as the group chat opens it on a typed "@", for the backend's group g1.
        Intent open = new Intent().putExtra(GroupChatAtListActivity.KEY_GROUP_ID, "g1")
                .putExtra(GroupChatAtListActivity.KEY_GROUP_NAME, "高血压随访群");
        GroupChatAtListActivity at = Robolectric.buildActivity(GroupChatAtListActivity.class, open).setup().get();
        ListView rows = ((PullToRefreshListView) at.findViewById(R.id.lv_at_list)).getRefreshableView();
        // The list fills from the backend after setup, so the test waits for a known member to
        // appear before reading the rows.
        Backend.waitFor(() -> texts(rows).contains("赵六"));
        // alice, who is logged in, is not offered.
        assertFalse(texts(rows).contains("爱丽丝"));
        assertTrue(texts(rows).contains("王医生"));
        View carol = null;
        // Each visible row is searched for 赵六, and the matching row is clicked with its child
        // index as both position and id.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("赵六")) {
                carol = rows.getChildAt(i);
                rows.performItemClick(carol, i, i);
            }
        }
        // The pick comes back as a result: RESULT_OK, with the member's name and id under the @
        // list's result keys.
        assertEquals(Activity.RESULT_OK, shadowOf(at).getResultCode());
        assertEquals("赵六", shadowOf(at).getResultIntent().getStringExtra(GroupChatAtListActivity.RESULT_PEOPLE_NAME));
        assertEquals("carol", shadowOf(at).getResultIntent().getStringExtra(GroupChatAtListActivity.RESULT_PEOPLE_XBID));
    }

    @Test
    public void theAtListOpenedThroughItsLaunchHelperAnswersItsCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper must start the screen for a result with SELECT_AT_PEOPLE_REQUEST_CODE, so the
        // caller can tell this pick apart from other results.
        GroupChatAtListActivity.launch(caller, "g1", "高血压随访群");
        assertEquals(GroupChatAtListActivity.SELECT_AT_PEOPLE_REQUEST_CODE,
                shadowOf(caller).getNextStartedActivityForResult().requestCode);
    }

    /** The texts a screen shows. */
    private static List<String> texts(View view) {
        // Laying out the whole window first gives lists their child rows; without layout, an
        // adapter-backed list has no children to read.
        Screen.layout(view.getRootView());
        return shown(view);
    }

    private static List<String> shown(View view) {
        // Walks the tree depth first. A TextView adds its text and is not descended into, a
        // ViewGroup recurses into each child in order, and any other view adds nothing.
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
