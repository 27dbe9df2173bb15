/*
 * Runs the IM framework against a real chat server, with alice logged in through IMKernel and bob
 * on a separate Smack connection. The tests go through the black list of XIMSystem and its
 * loadGroups. They also load a vCard through the event manager. Stored messages are read back
 * through the DB_ReadMessageCount and DB_ReadMessage events. Bob connects in setUp, while alice
 * logs in inside each test, after any setup that bob must do first. After each test the kernel
 * logs out and bob disconnects.
 */
package com.garbenor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.im.db.DBReadMessageCountParam;
import com.garbenor.im.db.DBReadMessageParam;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.bookmarks.BookmarkManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.Backend;
import testsupport.ChatServer;

/** The IM framework against the chat server: alice on this device, bob on another. */
@RunWith(RobolectricTestRunner.class)
public class IMKernelTest {
    /**
     * Two account and password pairs: alice and bob.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    private AndroidEventManager mEvents;
    private XMPPTCPConnection mBob;

    @Before
    public void setUp() throws Exception {
        mEvents = AndroidEventManager.getInstance();
        mBob = mChatServer.login("bob", "pb");
    }

    @After
    public void tearDown() {
        IMKernel.getInstance().logout();
        mBob.disconnect();
    }

    @Test
    public void aBlockedUsersMessagesStayAwayUntilUnblocked() throws Exception {
        loginAlice();
        XIMSystem im = (XIMSystem) IMKernel.getInstance().getIMSystem();
        // Blocking bob adds him to the system's black list map; unblocking removes him.
        im.doAddBlackList(Arrays.asList("bob"));
        assertTrue(im.mMapIdBlackList.containsKey("bob"));
        mBob.sendStanza(StanzaBuilder.buildMessage().to(jid("alice")).ofType(Message.Type.chat).setBody("blocked").build());
        // The ping gets its answer only after the server has handled bob's earlier stanza, so the
        // blocked message has been delivered before bob is unblocked.
        PingManager.getInstanceFor(mBob).pingMyServer();  // the server has handled the message before

        im.doDeleteBlackList(Arrays.asList("bob"));
        assertFalse(im.mMapIdBlackList.containsKey("bob"));
        mBob.sendStanza(StanzaBuilder.buildMessage().to(jid("alice")).ofType(Message.Type.chat).setBody("welcome back").build());
        // The test expects exactly one stored message from bob, the one sent after unblocking.
        Backend.waitFor(() -> count("bob") == 1);
        assertEquals("welcome back", XDBRead("bob").getContent());
    }

    @Test
    public void aVCardGivesTheNameAndPicture() throws Exception {
        VCard card = new VCard();
        card.setNickName("鲍勃");
        card.setField("URL", "http://127.0.0.1/bob.png");
        // Bob saves his card before alice logs in, and the IM_LoadVCard event then returns its
        // nickname and URL as a PicUrlObject.
        VCardManager.getInstanceFor(mBob).saveVCard(card);
        loginAlice();

        Event loaded = mEvents.runEvent(EventCode.IM_LoadVCard, "bob");
        PicUrlObject bob = (PicUrlObject) loaded.getReturnParamAtIndex(0);
        assertEquals("鲍勃", bob.getName());
        assertEquals("http://127.0.0.1/bob.png", bob.getPicUrl());
    }

    @Test
    public void aKeptGroupWhoseRoomRefusesTheUserIsNotKnown() throws Exception {
        MultiUserChat room = MultiUserChatManager.getInstanceFor(mBob)
                .getMultiUserChat(JidCreate.entityBareFrom("r1@conference." + ChatWiring.appServer()));
        // Bob creates r1 as a members-only room, so alice, who is not a member, cannot join it.
        room.create(Resourcepart.from("bob")).getConfigFormManager().makeMembersOnly().submitConfigurationForm();
        loginAlice();
        XIMSystem im = (XIMSystem) IMKernel.getInstance().getIMSystem();
        // The room is bookmarked on alice's connection with autojoin set, so loadGroups tries to
        // join it.
        BookmarkManager.getBookmarkManager(im.getConnection()).addBookmarkedConference("复诊群", room.getRoom(), true, null, null);

        im.loadGroups();  // alice is no member: the join is refused
        assertFalse(im.mMapIdToGroup.containsKey("r1"));
    }

    /**
     * Registers alice's login, starts IM and waits until the connection is available.
     */
    private static void loginAlice() throws Exception {
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
    }

    /**
     * The count is returned through the param object, which the event fills in.
     */
    private int count(String chatId) {
        DBReadMessageCountParam param = new DBReadMessageCountParam(XMessage.FROMTYPE_SINGLE, chatId);
        mEvents.runEvent(EventCode.DB_ReadMessageCount, param);
        return param.mReturnCount;
    }

    /**
     * Asks for a single message of bob's single chat; the event fills the list on the param.
     */
    private XMessage XDBRead(String chatId) {
        DBReadMessageParam read = new DBReadMessageParam(chatId, XMessage.FROMTYPE_SINGLE);
        read.mReadCount = 1;
        read.mMessages = new ArrayList<XMessage>();
        mEvents.runEvent(EventCode.DB_ReadMessage, read);
        assertNotNull(read.mMessages.get(0));
        return read.mMessages.get(0);
    }

    /**
     * Builds a bare JID on the server the app is set to, such as alice@ followed by that server
     * name.
     */
    private static EntityBareJid jid(String user) throws Exception {
        return JidCreate.entityBareFrom(user + "@" + ChatWiring.appServer());
    }
}
