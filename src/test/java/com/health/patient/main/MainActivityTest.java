package com.health.patient.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.garbenor.core.ChatWiring;
import com.garbenor.im.IMKernel;
import com.health.patient.IntentUtils;
import com.linhe.people.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.LoggedInMain;

/**
 * The main tabs of a logged-in patient (alice) whose chat account the login kept: the main screen
 * logs it in to the chat server, and messages from a doctor (bob, on another device) show as the
 * messages tab's badge; a login that comes back to the main screen logs chat in again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two chat accounts, each with its password: alice for the patient and bob for the doctor.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    @Rule
    public final Backend mBackend = new Backend();
    @Rule
    public final LoggedInMain mMain = new LoggedInMain();

    @Test
    public void messagesFromADoctorShowOnTheMessagesTabBadge() throws Exception {
        TextView badge = mMain.start("alice", "token-alice", "alice", "pa").findViewById(R.id.tv_tip_msgcnt);
        // No messages yet, so the badge is hidden.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // Bob sends only once alice's chat connection is up.
        Backend.waitFor(IMKernel::isIMConnectionAvailable);

        XMPPTCPConnection bob = mChatServer.login("bob", "pb");
        for (String text : new String[] {"检查结果出来了", "明天来复诊"}) {
            // Sent to alice's bare address on the app's chat server.
            bob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                    .ofType(Message.Type.chat).setBody(text).build());
        }
        bob.disconnect();
        // Two messages sent, so the badge must read "2".
        Backend.waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void aLoginThatComesBackToTheMainScreenLogsChatInAgain() throws Exception {
        MainActivity main = mMain.start("alice", "token-alice", "alice", "pa");
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        // Logging chat out, then handing the main screen a new intent, is the same path a login
        // takes when it comes back to this screen.
        IMKernel.getInstance().logout(); // logged out; the login screen then comes back to this screen
        main.onNewIntent(IntentUtils.gotoMainActivityIntent(main));
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
    }
}
