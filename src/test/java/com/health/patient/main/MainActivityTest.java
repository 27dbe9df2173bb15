package com.health.patient.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.linhe.people.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Screen;
import testsupport.Session;

/**
 * The main tabs of a logged-in patient (alice) whose chat account the login kept: the main screen
 * logs it in to the chat server, and messages from a doctor (bob, on another device) show as the
 * messages tab's badge and as a conversation with its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    @Rule
    public final Backend mBackend = new Backend();
    private ActivityController<MainActivity> mMain;
    private ActivityController<Message_TabActivity> mTab;

    @After
    public void tearDown() {
        if (mTab != null) {
            mTab.pause().stop().destroy();
        }
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        IMKernel.getInstance().logout();
    }

    @Test
    public void messagesFromADoctorShowOnTheMessagesTabBadgeAndList() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "alice", "token-alice");
        XApplication.regesterIMloginInfo("alice", "pa");
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = mMain.get().findViewById(R.id.tv_tip_msgcnt);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        Backend.waitFor(IMKernel::isIMConnectionAvailable);

        XMPPTCPConnection bob = mChatServer.login("bob", "pb");
        for (String text : new String[] {"检查结果出来了", "明天来复诊"}) {
            bob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                    .ofType(Message.Type.chat).setBody(text).build());
        }
        bob.disconnect();
        Backend.waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // the messages tab's screen from its spec's intent (Robolectric's tab host starts none)
        ShadowTabHost host = Shadow.extract(mMain.get().getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(Message_TabActivity.class.getName()));
        Intent content = spec.getContentAsIntent();
        mTab = Robolectric.buildActivity(Message_TabActivity.class, content).setup();
        ListView list = mTab.get().findViewById(com.health.im.R.id.lvRecentChat);
        Screen.layout(list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("bob", ((TextView) row.findViewById(com.health.im.R.id.tvName)).getText().toString());
        assertEquals("明天来复诊", ((TextView) row.findViewById(com.health.im.R.id.tvContent)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(com.health.im.R.id.tvUnread)).getText().toString());
    }
}
