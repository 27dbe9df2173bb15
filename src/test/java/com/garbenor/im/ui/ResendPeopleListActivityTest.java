/*
 * Drives message forwarding end to end. alice is logged in on the device through Session and
 * IMKernel, while bob and carol hold their own XMPP connections and receive what alice sends. Each
 * test first has bob or carol message alice so that recent chats exist, then opens the single chat
 * with bob. forward long-presses the last message, picks the forward item and builds the people
 * list that starts. forwardTheLastMessage then taps a recent chat by id, and confirm checks the
 * recipient's name in the dialog before pressing its right button. The last test goes through the
 * other-people screen and the followed doctors instead.
 */
package com.garbenor.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.XMessage;
import com.garbenor.library.R;
import com.garbenor.view.ResendPeopleItemView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.health.patient.mydoctor.ResendOtherPeopleListActivity;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Session;
import testsupport.Screen;

/**
 * Forwarding a message of the chat with bob to a recent chat, or to another of my doctors (carol,
 * 赵敏 among my followed doctors): alice on this device, bob and carol on others.
 */
@RunWith(RobolectricTestRunner.class)
public class ResendPeopleListActivityTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb", "carol", "pc");
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * These queues are fed by the async stanza listeners, so a test can wait, with a timeout, for
     * what reached bob or carol.
     */
    private final BlockingQueue<Message> mBobGot = new LinkedBlockingQueue<Message>();
    private final BlockingQueue<Message> mCarolGot = new LinkedBlockingQueue<Message>();
    private XMPPTCPConnection mBob;
    private XMPPTCPConnection mCarol;

    @Before
    public void setUp() throws Exception {
        // alice's app session is set before the IM connection is started for her.
        Session.logIn(RuntimeEnvironment.getApplication(), "alice", "token-alice");
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        // The wait comes before bob and carol log in, so the messages they send in the tests find
        // alice connected.
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mBob = mChatServer.login("bob", "pb");
        mCarol = mChatServer.login("carol", "pc");
        // carol's listener is set for every test. bob's is added only in the picture test, the one
        // test whose checks read what bob receives.
        mCarol.addAsyncStanzaListener(stanza -> {
            // Only stanzas with a body are queued.
            if (((Message) stanza).getBody() != null) {
                mCarolGot.add((Message) stanza);
            }
        }, StanzaTypeFilter.MESSAGE);
    }

    @After
    public void tearDown() {
        IMKernel.getInstance().logout();
        mBob.disconnect();
        mCarol.disconnect();
    }

    @Test
    public void aMessageForwardedToAnotherPersonReachesThem() throws Exception {
        // carol messages first so that a recent chat with her exists. The people list offers
        // recent chats, and forwardTheLastMessage finds her row by id.
        send(mCarol, "我是你的家庭医生");
        send(mBob, "复查结果：血糖 5.6");
        // Both recent chats are waited for, because the incoming messages are not recorded by the
        // time send returns.
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("carol") != null
                && RecentChatManager.getInstance().getRecentChat("bob") != null);

        ActivityController<DemoSingleChatActivity> chat = openChatWithBob();
        ActivityController<ResendPeopleListActivity> people = forwardTheLastMessage(chat, "carol", "赵敏");

        // The forwarded copy must keep bob's text. poll gives null after ten seconds if nothing
        // arrived.
        Message atCarol = mCarolGot.poll(10, TimeUnit.SECONDS);
        assertEquals("复查结果：血糖 5.6", atCarol.getBody());
        assertTrue(people.get().isFinishing());
        // The chat screen's lifecycle is run to destroy before tearDown logs the IM out.
        chat.pause().stop().destroy();
    }

    @Test
    public void aPictureForwardedToTheOpenChatShowsThereAndKeepsItsAddress() throws Exception {
        // The picture travels as an extension element with type 3 and url and thumburl children,
        // and the forwarded copy must keep that url.
        String url = "http://im.chatservice.example/SDKapi/files/0/xray.jpg";
        StandardExtensionElement photo = StandardExtensionElement.builder("x", "garbenor:im:message")
                .addAttribute("type", "3").addElement("url", url).addElement("thumburl", url).build();
        mBob.addAsyncStanzaListener(stanza -> {
            if (((Message) stanza).getBody() != null) {
                mBobGot.add((Message) stanza);
            }
        }, StanzaTypeFilter.MESSAGE);
        // The body is empty and the extension carries the picture; the message is addressed to
        // alice's bare JID on the app's chat server.
        mBob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("").addExtension(photo).build());
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("bob") != null);

        ActivityController<DemoSingleChatActivity> chat = openChatWithBob();
        ListView messages = chat.get().findViewById(com.health.im.R.id.lvMessage);
        // The count is taken before forwarding, so the row that the forward adds to the open chat
        // can be detected.
        int before = messages.getAdapter().getCount();
        // Forwarding to bob, whose chat is the one already open, must both send the picture and
        // append it to this chat's list.
        forwardTheLastMessage(chat, "bob", "王明");

        Message atBob = mBobGot.poll(10, TimeUnit.SECONDS);
        assertEquals(url, ((StandardExtensionElement) atBob.getExtension("x", "garbenor:im:message"))
                .getFirstElement("url").getText());
        // The last adapter item is the forwarded copy. It must be marked as sent by alice and
        // point at the same download url.
        XMessage shown = (XMessage) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertTrue(messages.getAdapter().getCount() > before);
        assertTrue(shown.isFromSelf());
        assertEquals(url, shown.getPhotoDownloadUrl());
        chat.pause().stop().destroy();
    }

    @Test
    public void aFileForwardedToAnotherPersonKeepsItsAddressAndName() throws Exception {
        String url = "http://im.chatservice.example/SDKapi/files/0/report.pdf";
        // A file message is type 5 with url and displayname children, and all three must survive
        // forwarding.
        StandardExtensionElement file = StandardExtensionElement.builder("x", "garbenor:im:message")
                .addAttribute("type", "5").addElement("url", url).addElement("displayname", "report.pdf").build();
        send(mCarol, "我是你的家庭医生");
        mBob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("").addExtension(file).build());
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("carol") != null
                && RecentChatManager.getInstance().getRecentChat("bob") != null);

        ActivityController<DemoSingleChatActivity> chat = openChatWithBob();
        forwardTheLastMessage(chat, "carol", "赵敏");

        StandardExtensionElement atCarol = (StandardExtensionElement) mCarolGot.poll(10, TimeUnit.SECONDS)
                .getExtension("x", "garbenor:im:message");
        assertEquals("5", atCarol.getAttributeValue("type"));
        // The null checks turn a missing child into a failed equality rather than a
        // NullPointerException.
        assertEquals(url, atCarol.getFirstElement("url") == null ? null : atCarol.getFirstElement("url").getText());
        assertEquals("report.pdf", atCarol.getFirstElement("displayname") == null ? null
                : atCarol.getFirstElement("displayname").getText());
        chat.pause().stop().destroy();
    }

    @Test
    public void aMessageResentToAnotherOfMyDoctorsReachesThem() throws Exception {
        send(mBob, "请把化验单转给赵医生");
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("bob") != null);
        ActivityController<DemoSingleChatActivity> chat = openChatWithBob();
        ResendPeopleListActivity recent = forward(chat).get();

        // my followed doctors, as the patient app opens them from the list's "other people"
        recent.findViewById(R.id.select_other_people_rl).performClick();
        Intent other = shadowOf(recent).getNextStartedActivity();
        ResendOtherPeopleListActivity people = Robolectric.buildActivity(ResendOtherPeopleListActivity.class, other).setup().get();
        // The doctors list lives in the screen's first fragment; the ListView is taken out of its
        // pull-to-refresh wrapper.
        ListView doctors = ((PullToRefreshListView) people.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(com.linhe.people.R.id.lv_my_doctor)).getRefreshableView();
        // At least two doctors must load from the backend before rows can be searched. Layout then
        // creates the visible rows.
        Backend.waitFor(() -> doctors.getAdapter().getCount() >= 2);
        Screen.layout(doctors.getRootView());
        int zhao = -1;
        // Only MyDoctorItemView rows are checked. zhao stays -1 if no visible row shows 赵敏.
        for (int i = 0; i < doctors.getChildCount(); i++) {
            View row = doctors.getChildAt(i);
            if (row instanceof MyDoctorItemView && "赵敏".equals(((MyDoctorItemView) row).getDoctor().getDoctor_name())) {
                zhao = i;
            }
        }
        // The id argument here is 0, whereas the recent list passes the adapter's id for the row.
        doctors.performItemClick(doctors.getChildAt(zhao), zhao, 0);
        confirm("赵敏");

        assertEquals("请把化验单转给赵医生", mCarolGot.poll(10, TimeUnit.SECONDS).getBody());
        // Sending from this screen ends with the already-sent toast and the screen closing.
        assertEquals(people.getString(com.health.im.R.string.toast_msg_already_send), ShadowToast.getTextOfLatestToast());
        assertTrue(people.isFinishing());
        chat.pause().stop().destroy();
    }

    /**
     * Opens the single chat with bob by class name, with the id and name extras both set to bob.
     * setup runs the screen through to resumed.
     */
    private static ActivityController<DemoSingleChatActivity> openChatWithBob() {
        return Robolectric.buildActivity(DemoSingleChatActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), DemoSingleChatActivity.class.getName())
                        .putExtra("id", "bob").putExtra("name", "bob")).setup();
    }

    /** long-presses the chat's last message and forwards it: the people list the tap starts */
    private static ActivityController<ResendPeopleListActivity> forward(ActivityController<DemoSingleChatActivity> chat) {
        ListView messages = chat.get().findViewById(com.health.im.R.id.lvMessage);
        // Layout creates the message rows; the last child is the newest visible message.
        Screen.layout(messages);
        View row = messages.getChildAt(messages.getChildCount() - 1);
        // The long press goes to the content view inside the row, which is what opens the message
        // menu.
        row.findViewById(com.health.im.R.id.viewContent).performLongClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The forward item is found by its text rather than its position. indexOf fails the test
        // if the item is absent.
        menu.clickOnItem(indexOf(menu.getItems(), chat.get().getString(com.health.im.R.string.chat_forward)));

        Intent forward = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(ResendPeopleListActivity.class.getName(), forward.getComponent().getClassName());
        ActivityController<ResendPeopleListActivity> people = Robolectric.buildActivity(ResendPeopleListActivity.class, forward).setup();
        // The people list is laid out so its rows exist as children the caller can search.
        Screen.layout(people.get().findViewById(R.id.select_lv));
        return people;
    }

    /** forwards the chat's last message and picks the person to send it to, whom the confirmation names */
    private static ActivityController<ResendPeopleListActivity> forwardTheLastMessage(
            ActivityController<DemoSingleChatActivity> chat, String to, String name) {
        ActivityController<ResendPeopleListActivity> people = forward(chat);
        ListView list = people.get().findViewById(R.id.select_lv);
        int person = -1;
        // The row is matched by the recent chat's id, not its display name. The last match wins,
        // and person stays -1 if no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item instanceof ResendPeopleItemView && to.equals(((ResendPeopleItemView) item).getItemInfo().getId())) {
                person = i;
            }
        }
        list.performItemClick(list.getChildAt(person), person, list.getItemIdAtPosition(person));
        // The confirmation must name the recipient by display name before the message is sent.
        confirm(name);
        return people;
    }

    private static void confirm(String to) {
        Dialog ask = ShadowDialog.getLatestDialog();
        // tv_msg holds the recipient's name, and btn_right is the button that confirms the send.
        assertEquals(to, ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        ask.findViewById(R.id.btn_right).performClick();
    }

    private static int indexOf(CharSequence[] items, String item) {
        for (int i = 0; i < items.length; i++) {
            // contentEquals compares the String with each CharSequence by characters, since menu
            // items need not be Strings.
            if (item.contentEquals(items[i])) {
                return i;
            }
        }
        throw new AssertionError(item + " not in the menu");
    }

    private static void send(XMPPTCPConnection from, String text) throws Exception {
        // Each test message is a chat-type stanza sent to alice's bare JID on the app server.
        from.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody(text).build());
    }
}
