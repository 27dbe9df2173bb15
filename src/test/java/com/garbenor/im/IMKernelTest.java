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
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;

/** The IM framework against the chat server: alice on this device, bob on another. */
@RunWith(RobolectricTestRunner.class)
public class IMKernelTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    private AndroidEventManager mEvents;
    private final BlockingQueue<Message> mBobGot = new LinkedBlockingQueue<Message>();
    private XMPPTCPConnection mBob;

    @Before
    public void setUp() throws Exception {
        ChatWiring.wire((XApplication) RuntimeEnvironment.getApplication());
        mEvents = AndroidEventManager.getInstance();
        mBob = mChatServer.login("bob", "pb");
        mBob.addAsyncStanzaListener(stanza -> mBobGot.add((Message) stanza), StanzaTypeFilter.MESSAGE);
    }

    @After
    public void tearDown() {
        IMKernel.getInstance().logout();
        mBob.disconnect();
    }

    @Test
    public void logsInWithTheKeptAccountAndAWrongPasswordIsRefused() throws Exception {
        Event[] login = new Event[1];
        mEvents.addEventListener(EventCode.IM_Login, event -> login[0] = event, false);

        XApplication.regesterIMloginInfo("alice", "wrong");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(() -> login[0] != null);
        assertFalse(login[0].isSuccess());
        assertFalse(IMKernel.isIMConnectionAvailable());

        login[0] = null;
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(() -> login[0] != null);
        assertTrue(login[0].isSuccess());
        assertTrue(IMKernel.isIMConnectionAvailable());
        assertEquals("alice", IMKernel.getLocalUser());
    }

    @Test
    public void textsGoBothWaysAndAReceivedOneIsStoredAndCountedUnread() throws Exception {
        loginAlice();
        XMessage hello = new IMMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
        hello.setFromSelf(true);
        hello.setFromType(XMessage.FROMTYPE_SINGLE);
        hello.setUserId("bob");
        hello.setContent("hello bob");
        hello.setSendTime(System.currentTimeMillis());
        mEvents.runEvent(EventCode.DB_SaveMessage, hello);
        mEvents.pushEvent(EventCode.IM_SendMessage, hello);
        Message atBob = mBobGot.poll(10, TimeUnit.SECONDS);
        assertEquals("hello bob", atBob.getBody());
        assertEquals("1", ((StandardExtensionElement) atBob.getExtension("x", "garbenor:im:message")).getAttributeValue("type"));

        mBob.sendStanza(StanzaBuilder.buildMessage().to(jid("alice")).ofType(Message.Type.chat).setBody("hello alice").build());
        Backend.waitFor(() -> count("bob") == 2);
        DBReadMessageParam read = new DBReadMessageParam("bob", XMessage.FROMTYPE_SINGLE);
        read.mReadCount = 2;
        read.mReadPosition = 1;
        read.mMessages = new ArrayList<XMessage>();
        mEvents.runEvent(EventCode.DB_ReadMessage, read);
        assertEquals("hello bob", read.mMessages.get(0).getContent());
        assertTrue(read.mMessages.get(0).isSendSuccess());
        assertEquals("hello alice", read.mMessages.get(1).getContent());
        assertFalse(read.mMessages.get(1).isFromSelf());

        // The recent chat follows the stored message on the framework's own thread.
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("bob") != null
                && "hello alice".equals(RecentChatManager.getInstance().getRecentChat("bob").getContent()));
        RecentChat withBob = RecentChatManager.getInstance().getRecentChat("bob");
        assertEquals(1, withBob.getUnreadMessageCount());
        assertEquals(1, RecentChatManager.getInstance().getUnreadMessageTotalCount());
    }

    @Test
    public void aPhotoFromAnotherDeviceArrivesWithItsAddresses() throws Exception {
        loginAlice();
        StandardExtensionElement photo = StandardExtensionElement.builder("x", "garbenor:im:message")
                .addAttribute("type", String.valueOf(XMessage.TYPE_PHOTO)).addAttribute("time", "1462930200000")
                .addElement("url", "http://127.0.0.1/p.jpg").addElement("thumburl", "http://127.0.0.1/p_s.jpg").build();
        mBob.sendStanza(StanzaBuilder.buildMessage("photo-1").to(jid("alice")).ofType(Message.Type.chat)
                .setBody("").addExtension(photo).build());
        Backend.waitFor(() -> count("bob") == 1);

        XMessage got = XDBRead("bob");
        assertEquals("photo-1", got.getId());
        assertEquals(XMessage.TYPE_PHOTO, got.getType());
        assertEquals(1462930200000L, got.getSendTime());
        assertEquals("http://127.0.0.1/p.jpg", got.getPhotoDownloadUrl());
        assertEquals("http://127.0.0.1/p_s.jpg", got.getThumbPhotoDownloadUrl());
    }

    @Test
    public void aFriendWhoAcceptsIsAContactByTheGivenName() throws Exception {
        Roster.getInstanceFor(mBob).setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        loginAlice();
        assertTrue(mEvents.runEvent(EventCode.IM_AddFriendApply, "bob", "Bob").isSuccess());
        Backend.waitFor(() -> IMKernel.getInstance().isFriend("bob"));

        Collection<?> friends = (Collection<?>) mEvents.runEvent(EventCode.IM_GetFriendList).getReturnParamAtIndex(0);
        assertEquals(1, friends.size());
        assertEquals("Bob", ((IMContact) friends.iterator().next()).getName());
    }

    @Test
    public void groupChatIsCreatedJoinedTalkedInAndQuit() throws Exception {
        loginAlice();
        BlockingQueue<MultiUserChat> invited = new LinkedBlockingQueue<MultiUserChat>();
        MultiUserChatManager.getInstanceFor(mBob).addInvitationListener((conn, room, inviter, reason, password, message, invitation) -> invited.add(room));

        Event created = mEvents.runEvent(EventCode.IM_CreateGroupChat, "家庭医生群", Arrays.asList("bob"));
        assertTrue(created.isSuccess());
        String groupId = (String) created.getReturnParamAtIndex(0);
        MultiUserChat room = invited.poll(10, TimeUnit.SECONDS);
        assertEquals(groupId, room.getRoom().getLocalpart().toString());
        room.join(Resourcepart.from("bob"));
        IMGroup group = (IMGroup) mEvents.runEvent(EventCode.IM_GetGroup, groupId).getReturnParamAtIndex(0);
        assertEquals("家庭医生群", group.getName());
        assertEquals(2, group.getMemberCount());

        mBobGot.clear();
        XMessage toGroup = new IMMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
        toGroup.setFromSelf(true);
        toGroup.setFromType(XMessage.FROMTYPE_GROUP);
        toGroup.setGroupId(groupId);
        toGroup.setGroupName("家庭医生群");
        toGroup.setContent("大家好");
        assertTrue(mEvents.runEvent(EventCode.IM_SendMessage, toGroup).isSuccess());
        Message atBob = mBobGot.poll(10, TimeUnit.SECONDS);
        while (atBob != null && atBob.getBody() == null) {
            atBob = mBobGot.poll(10, TimeUnit.SECONDS);
        }
        assertEquals("大家好", atBob.getBody());
        room.sendMessage("收到");
        Backend.waitFor(() -> count(groupId, XMessage.FROMTYPE_GROUP) == 1);

        assertTrue(mEvents.runEvent(EventCode.IM_QuitGroupChat, groupId).isSuccess());
        assertTrue(((Collection<?>) mEvents.runEvent(EventCode.IM_GetGroupChatList).getReturnParamAtIndex(0)).isEmpty());
        Backend.waitFor(() -> room.getOccupantsCount() == 1);
    }

    @Test
    public void aBlockedUsersMessagesStayAwayUntilUnblocked() throws Exception {
        loginAlice();
        XIMSystem im = (XIMSystem) IMKernel.getInstance().getIMSystem();
        im.doAddBlackList(Arrays.asList("bob"));
        assertTrue(im.mMapIdBlackList.containsKey("bob"));
        mBob.sendStanza(StanzaBuilder.buildMessage().to(jid("alice")).ofType(Message.Type.chat).setBody("blocked").build());
        PingManager.getInstanceFor(mBob).pingMyServer();  // the server has handled the message before

        im.doDeleteBlackList(Arrays.asList("bob"));
        assertFalse(im.mMapIdBlackList.containsKey("bob"));
        mBob.sendStanza(StanzaBuilder.buildMessage().to(jid("alice")).ofType(Message.Type.chat).setBody("welcome back").build());
        Backend.waitFor(() -> count("bob") == 1);
        assertEquals("welcome back", XDBRead("bob").getContent());
    }

    @Test
    public void aVCardGivesTheNameAndPicture() throws Exception {
        VCard card = new VCard();
        card.setNickName("鲍勃");
        card.setField("URL", "http://127.0.0.1/bob.png");
        VCardManager.getInstanceFor(mBob).saveVCard(card);
        loginAlice();

        Event loaded = mEvents.runEvent(EventCode.IM_LoadVCard, "bob");
        PicUrlObject bob = (PicUrlObject) loaded.getReturnParamAtIndex(0);
        assertEquals("鲍勃", bob.getName());
        assertEquals("http://127.0.0.1/bob.png", bob.getPicUrl());
    }

    private static void loginAlice() throws Exception {
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
    }

    private int count(String chatId) {
        return count(chatId, XMessage.FROMTYPE_SINGLE);
    }

    private int count(String chatId, int fromType) {
        DBReadMessageCountParam param = new DBReadMessageCountParam(fromType, chatId);
        mEvents.runEvent(EventCode.DB_ReadMessageCount, param);
        return param.mReturnCount;
    }

    private XMessage XDBRead(String chatId) {
        DBReadMessageParam read = new DBReadMessageParam(chatId, XMessage.FROMTYPE_SINGLE);
        read.mReadCount = 1;
        read.mMessages = new ArrayList<XMessage>();
        mEvents.runEvent(EventCode.DB_ReadMessage, read);
        assertNotNull(read.mMessages.get(0));
        return read.mMessages.get(0);
    }

    private static EntityBareJid jid(String user) throws Exception {
        return JidCreate.entityBareFrom(user + "@" + ChatServer.DOMAIN);
    }
}
