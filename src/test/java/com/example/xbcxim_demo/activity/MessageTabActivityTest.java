/*
 * Runs the messages tab of the main screen against a chat server with three accounts. alice is
 * logged in to the backend with a token and to IM, and bob's connection is opened in setUp. A
 * doctor's connection is opened only for the one message it sends. Messages sent from the other
 * devices should raise the main screen's badge. The tab, built by hand with the intent the main
 * screen gives it, should list one conversation per sender with its last message and unread count.
 * The tab and main controllers stay null until a test builds them, and teardown destroys only
 * those that exist.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChatManager;
import com.health.im.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Session;
import testsupport.Screen;

/** The messages tab of the IM main screen: alice on this device, bob and the doctor doctor_2001 on others. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabActivityTest {
    /**
     * Three account and password pairs: alice, bob and doctor_2001.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb", "doctor_2001", "pw-doctor_2001");
    @Rule
    public final Backend mBackend = new Backend();
    private XMPPTCPConnection mBob;
    private ActivityController<MainActivity> mMain;
    private ActivityController<Message_TabActivity> mTab;

    @Before
    public void setUp() throws Exception {
        // The backend session uses a token, while IM gets the two-argument login with alice's
        // password.
        Session.logIn(RuntimeEnvironment.getApplication(), "alice", "token-alice");
        XApplication.regesterIMloginInfo("alice", "pa");
        mBob = mChatServer.login("bob", "pb");
    }

    @After
    public void tearDown() {
        // The tab is torn down before the main screen that hosts it, then the kernel logs out and
        // bob disconnects.
        if (mTab != null) {
            mTab.pause().stop().destroy();
        }
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        IMKernel.getInstance().logout();
        mBob.disconnect();
    }

    @Test
    public void aMessageFromAnotherDeviceShowsAsAConversationWithItsUnreadCount() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is set up first, and the test then waits for the IM connection before
        // bob writes.
        Backend.waitFor(IMKernel::isIMConnectionAvailable);

        sendFromBob("明天上午复诊");
        sendFromBob("记得空腹");
        TextView badge = mMain.get().findViewById(R.id.chat_unreadnum1);
        // Two messages from bob give the badge the count 2.
        Backend.waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // the tab's screen, with the intent MainActivity.addTab gives it (the host's tabs are not run here)
        mTab = Robolectric.buildActivity(Message_TabActivity.class,
                new Intent(mMain.get(), Message_TabActivity.class)).setup();
        Message_TabActivity messages = mTab.get();
        ListView list = messages.findViewById(R.id.lvRecentChat);
        assertEquals(View.VISIBLE, list.getVisibility());
        Screen.layout(list);
        // Both messages come from bob, so they fold into a single conversation row.
        assertEquals(1, list.getChildCount());
        // The row shows bob by the name 王明, which may arrive after the row does, so the test waits
        // for it. The content is the last of the two messages.
        Backend.waitFor(() -> "王明".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString()));
        View row = list.getChildAt(0);
        assertEquals("记得空腹", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        TextView unread = row.findViewById(R.id.tvUnread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
    }

    @Test
    public void theNewestConversationComesFirstADoctorShowsByNameAndOpeningItReadsIt() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        sendFromBob("明天上午复诊");
        sendFromBob("记得空腹");
        // Bob's conversation must exist before the one-second sleep, so that the doctor's later
        // message has the newer time and sorts first.
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("bob") != null);
        SystemClock.sleep(1000);
        XMPPTCPConnection doctor = mChatServer.login("doctor_2001", "pw-doctor_2001");
        doctor.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("挂号成功").build());
        doctor.disconnect();
        TextView badge = mMain.get().findViewById(R.id.chat_unreadnum1);
        // Two messages from bob plus one from the doctor give 3.
        Backend.waitFor(() -> "3".equals(badge.getText().toString()));

        mTab = Robolectric.buildActivity(Message_TabActivity.class,
                new Intent(mMain.get(), Message_TabActivity.class)).setup();
        ListView list = mTab.get().findViewById(R.id.lvRecentChat);
        Screen.layout(list);
        // the doctor by the name of their card, as the chat's title shows it
        Backend.waitFor(() -> "李医生".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString()));

        // Tapping the doctor's row opens the single chat with the doctor's id and the name the row
        // shows.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent open = shadowOf(mTab.get()).getNextStartedActivity();
        assertEquals(DemoSingleChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("doctor_2001", open.getStringExtra("id"));
        assertEquals("李医生", open.getStringExtra("name"));
        mTab.pause().stop();
        ActivityController<DemoSingleChatActivity> chat = Robolectric.buildActivity(DemoSingleChatActivity.class, open).setup();
        // Opening the chat reads the doctor's one message, so the badge falls from 3 to 2.
        Backend.waitFor(() -> "2".equals(badge.getText().toString()));
        chat.pause().stop().destroy();
        mTab.restart().resume();
        // The tab is laid out again after its restart before the rows are read.
        Screen.layout(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvUnread).getVisibility());
        // Bob's conversation, now second, still holds its 2 unread messages.
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tvUnread)).getText().toString());
    }

    private void sendFromBob(String text) throws Exception {
        mBob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody(text).build());
    }
}
