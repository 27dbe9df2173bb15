/*
 * Tests the demo's people screens against a chat server with three accounts and the demo backend.
 * This device registers one account; each other device connects on its own, with a roster that
 * accepts every subscription request. The tests send friend requests through Smack rosters on
 * those devices and switch this device's verify type through AndroidEventManager events. They then
 * check both the screens and the roster entries each side ends up with. Helpers read a device's
 * roster entry type, query the current verify type and collect the visible, non-empty texts of a
 * row.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.VerifyType;
import com.health.im.R;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Screen;

/**
 * The IM demo's people screens. This device's account is wangys (user 10001 of the demo HTTP API,
 * 10001 on the chat server); 10002 (李医生) and 10003 (张护士) are other people's devices, which
 * take each friend request they get.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDemoPeopleTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("10001", "123456", "10002", "pb", "10003", "pc");
    @Rule
    public final Backend mBackend = new Backend();
    private XMPPTCPConnection mLi;
    /**
     * Bare JID of this device's account, which the other devices' subscription requests target.
     */
    private BareJid mMe;

    @Before
    public void setUp() throws Exception {
        // This device is registered and connected before any screen opens, and the other device
        // connects afterwards.
        XApplication.regesterIMloginInfo("wangys", "10001", "123456");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mMe = JidCreate.bareFrom("10001@" + ChatWiring.appServer());
        mLi = otherDevice("10002", "pb");
    }

    @After
    public void tearDown() {
        IMKernel.getInstance().logout();
        mLi.disconnect();
    }

    @Test
    public void aFriendRequestShowsUnderNewFriendsAndAcceptingItMakesAFriend() throws Exception {
        // TYPE_AUTH makes an incoming request wait for the user, and that wait is what puts a
        // "friendverify" entry into the recent chats.
        AndroidEventManager.getInstance().runEvent(EventCode.IM_SetVerifyType, VerifyType.TYPE_AUTH);
        // Adding this account to the other device's roster sends this account a subscription
        // request.
        Roster.getInstanceFor(mLi).createItemAndRequestSubscription(mMe, "王医生", null);
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("friendverify") != null);

        Message_TabActivity messages = Robolectric.buildActivity(Message_TabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Message_TabActivity.class)).setup().get();
        ListView chats = messages.findViewById(R.id.lvRecentChat);
        // Screen.layout creates the list's child rows so they can be read and clicked by position.
        Screen.layout(chats);
        // The first recent-chat row shows the requester's id, 10002, as its name.
        assertEquals("10002", ((TextView) chats.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        chats.performItemClick(chats.getChildAt(0), 0, chats.getItemIdAtPosition(0));
        // Clicking that row must start the new-friends screen, and its intent is reused to build
        // that screen.
        Intent toNewFriends = shadowOf(messages).getNextStartedActivity();
        assertEquals(NewFriendActivity.class.getName(), toNewFriends.getComponent().getClassName());

        NewFriendActivity newFriends = Robolectric.buildActivity(NewFriendActivity.class, toNewFriends).setup().get();
        ListView requests = newFriends.findViewById(R.id.lv);
        Screen.layout(requests);
        assertEquals(1, requests.getChildCount());
        View request = requests.getChildAt(0);
        assertEquals("请求添加你为好友", ((TextView) request.findViewById(R.id.content)).getText().toString());
        TextView state = request.findViewById(R.id.state);
        assertEquals("同意", state.getText().toString());
        // The agree label opens the requester's detail instead of accepting at once. The detail's
        // button switches to the verify label once loaded, and send accepts.
        state.performClick();

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(newFriends).getNextStartedActivity()).setup().get();
        TextView button = detail.findViewById(R.id.button);
        Backend.waitFor(() -> "通过验证".equals(button.getText().toString()));
        assertEquals("李医生", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        detail.findViewById(R.id.send).performClick();
        // Acceptance has to show up in three places: the detail button, this device's friend check
        // and the requester's roster. In that roster the entry for this account becomes both,
        // meaning subscriptions run in both directions.
        Backend.waitFor(() -> "发消息".equals(button.getText().toString()));
        Backend.waitFor(() -> IMKernel.getInstance().isFriend("10002"));
        Backend.waitFor(() -> type(mLi, mMe) == RosterPacket.ItemType.both);
        // Laying out again rebuilds the rows, so the request now shows as added.
        Screen.layout(requests);
        assertEquals("已添加", ((TextView) requests.getChildAt(0).findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void aPersonsDetailShowsTheirInfoAndAddsThemAsAFriend() throws Exception {
        // The detail is opened with only the id; name and phone come from the backend, hence the
        // wait on the name.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("id", "10002");
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.name);
        Backend.waitFor(() -> "李医生".equals(name.getText().toString()));
        assertEquals("13800000002", ((TextView) detail.findViewById(R.id.cellphone)).getText().toString());
        TextView button = detail.findViewById(R.id.button);
        assertEquals("加为好友", button.getText().toString());

        // Adding from the detail sends a subscription request, and accept_all on the other device
        // approves it. Its entry for this account therefore becomes from: this account receives
        // its presence, but it has not subscribed back.
        detail.findViewById(R.id.send).performClick();
        Backend.waitFor(() -> "发消息".equals(button.getText().toString()));
        Backend.waitFor(() -> type(mLi, mMe) == RosterPacket.ItemType.from);
    }

    @Test
    public void theContactsTabShowsTheDepartmentsAndTheirPeopleFromTheApi() throws Exception {
        Constract_TabActivity contacts = Robolectric.buildActivity(Constract_TabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Constract_TabActivity.class)).setup().get();
        ListView root = contacts.findViewById(R.id.lv);
        // Two department rows are expected from the API before anything is laid out.
        Backend.waitFor(() -> root.getCount() == 2);
        Screen.layout(root);
        assertEquals("[内科]", texts(root.getChildAt(0)).toString());
        assertEquals("[外科]", texts(root.getChildAt(1)).toString());

        // Opening a department adds a second ListView to layoutListView, which holds one ListView
        // per level. The new list shows its sub-departments first and then its people.
        root.performItemClick(root.getChildAt(0), 0, root.getItemIdAtPosition(0));
        ViewGroup levels = contacts.findViewById(R.id.layoutListView);
        Backend.waitFor(() -> levels.getChildAt(1) instanceof ListView);
        ListView medicine = (ListView) levels.getChildAt(1);
        Screen.layout(medicine);
        assertEquals("[心血管内科]", texts(medicine.getChildAt(0)).toString());
        assertEquals("[李医生]", texts(medicine.getChildAt(1)).toString());

        // Clicking a person opens their detail with their account id in the id extra.
        medicine.performItemClick(medicine.getChildAt(1), 1, medicine.getItemIdAtPosition(1));
        Intent toDetail = shadowOf(contacts).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("10002", toDetail.getStringExtra("id"));
    }

    @Test
    public void theFriendsTabListsTheRosterUnderEachNamesLetter() throws Exception {
        Friend_TabActivity friends = Robolectric.buildActivity(Friend_TabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Friend_TabActivity.class)).setup().get();
        // Idling the main looper lets the tab's initial load run, so the count of 0 reflects an
        // empty roster rather than a load still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = friends.findViewById(R.id.lv);
        assertEquals(0, list.getCount());

        // The event adds a friend with an id and a name. The list then holds a letter heading row
        // followed by the friend's row.
        AndroidEventManager.getInstance().runEvent(EventCode.IM_AddFriendApply, "10002", "李医生");
        Backend.waitFor(() -> list.getCount() == 2);
        Screen.layout(list);
        assertEquals("[L]", texts(list.getChildAt(0)).toString());
        assertEquals("[李医生]", texts(list.getChildAt(1)).toString());
    }

    @Test
    public void theVerifyTypeChosenInPrivacyIsKept() throws Exception {
        // Set_TabActivity is built without an intent, and its privacy entry starts
        // PrivateSetActivity. That same intent is reused to rebuild the screen after each change,
        // so the screen reads the stored type afresh.
        Set_TabActivity settings = Robolectric.buildActivity(Set_TabActivity.class).setup().get();
        settings.findViewById(R.id.prive).performClick();
        Intent toPrivacy = shadowOf(settings).getNextStartedActivity();
        PrivateSetActivity privacy = Robolectric.buildActivity(PrivateSetActivity.class, toPrivacy).setup().get();
        assertTrue(privacy.findViewById(R.id.allow).isSelected());
        assertFalse(privacy.findViewById(R.id.need).isSelected());

        // Each click changes the stored verify type. verifyType() reads it back before the screen
        // is rebuilt and its selection checked.
        privacy.findViewById(R.id.need).performClick();
        Backend.waitFor(() -> verifyType() == VerifyType.TYPE_AUTH);
        privacy = Robolectric.buildActivity(PrivateSetActivity.class, toPrivacy).setup().get();
        assertTrue(privacy.findViewById(R.id.allow).isSelected());
        assertTrue(privacy.findViewById(R.id.need).isSelected());

        privacy.findViewById(R.id.allow).performClick();
        Backend.waitFor(() -> verifyType() == VerifyType.TYPE_FORBID);
        privacy = Robolectric.buildActivity(PrivateSetActivity.class, toPrivacy).setup().get();
        assertFalse(privacy.findViewById(R.id.allow).isSelected());
        assertFalse(privacy.findViewById(R.id.need).isEnabled());
    }

    /** Without verifying a request makes a friend at once; when forbidden it is refused; neither asks the user. */
    @Test
    public void requestsAreTakenAtOnceWithoutVerifyingAndRefusedWhenForbidden() throws Exception {
        // With the verify type as setUp leaves it, a request is accepted without asking. The other
        // device's entry becomes both, and this device counts it as a friend.
        Roster.getInstanceFor(mLi).createItemAndRequestSubscription(mMe, "王医生", null);
        Backend.waitFor(() -> type(mLi, mMe) == RosterPacket.ItemType.both);
        Backend.waitFor(() -> IMKernel.getInstance().isFriend("10002"));

        AndroidEventManager.getInstance().runEvent(EventCode.IM_SetVerifyType, VerifyType.TYPE_FORBID);
        XMPPTCPConnection zhang = otherDevice("10003", "pc");
        // The listener is added before the request so the answer cannot arrive unseen. It keeps
        // only subscribed and unsubscribed presences.
        BlockingQueue<Presence> answers = new LinkedBlockingQueue<Presence>();
        zhang.addAsyncStanzaListener(stanza -> {
            if (((Presence) stanza).getType() == Presence.Type.subscribed || ((Presence) stanza).getType() == Presence.Type.unsubscribed) {
                answers.add((Presence) stanza);
            }
        }, StanzaTypeFilter.PRESENCE);
        Roster.getInstanceFor(zhang).createItemAndRequestSubscription(mMe, "王医生", null);
        Presence answer = answers.poll(10, TimeUnit.SECONDS);
        // When requests are forbidden, the answer is a refusal from this account, and nothing
        // reaches the friends list or the recent chats.
        assertEquals(Presence.Type.unsubscribed, answer.getType());
        assertEquals(mMe, answer.getFrom().asBareJid());
        assertFalse(IMKernel.getInstance().isFriend("10003"));
        assertNull(RecentChatManager.getInstance().getRecentChat("friendverify"));
        zhang.disconnect();
    }

    private XMPPTCPConnection otherDevice(String user, String password) throws Exception {
        // accept_all makes the device approve every subscription request it gets, without
        // prompting.
        XMPPTCPConnection device = mChatServer.login(user, password);
        Roster.getInstanceFor(device).setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        return device;
    }

    private static RosterPacket.ItemType type(XMPPTCPConnection device, BareJid jid) {
        // Returns null while the device has no roster entry for the JID, so waits on it keep going
        // instead of failing.
        RosterEntry entry = Roster.getInstanceFor(device).getEntry(jid);
        return entry == null ? null : entry.getType();
    }

    private static VerifyType verifyType() {
        // Runs the get event and reads its first return parameter as the current verify type.
        return (VerifyType) AndroidEventManager.getInstance().runEvent(EventCode.IM_GetVerifyType).getReturnParamAtIndex(0);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Unlike the chat test's collect, this skips empty TextViews, so a row yields only labels
        // that show text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
