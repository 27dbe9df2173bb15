/*
 * Robolectric test of making a group chat from the organisation picker. The device's IM kernel
 * logs in as 10001, while two plain XMPP connections log in as 10002 and 10003 and listen for
 * group invitations. The organize button on ChatInfoActivity starts ChatSelectMember, where each
 * pick opens a department from the root list and ticks a person in it, and the confirm label
 * counts the picks. Confirming starts the group chat screen, and both other users must be invited
 * to the same room. The pick and position helpers lay out each list before clicking it.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.health.im.R;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.EntityBareJid;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Screen;

/**
 * The organisation picker as the chat info screen opens it: this device is wangys (10001);
 * 李医生 (10002) and 张护士 (10003) are other people's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSelectMemberTest {
    /**
     * Three accounts as name and password pairs: this device first, then the two other devices.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("10001", "123456", "10002", "pb", "10003", "pc");
    @Rule
    public final Backend mBackend = new Backend();
    private XMPPTCPConnection mLi;
    private XMPPTCPConnection mZhang;

    @Before
    public void setUp() throws Exception {
        // A display name, user id and password are registered before the kernel connects, and the
        // wait blocks until the connection is usable.
        XApplication.regesterIMloginInfo("wangys", "10001", "123456");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mLi = mChatServer.login("10002", "pb");
        mZhang = mChatServer.login("10003", "pc");
    }

    @After
    public void tearDown() {
        IMKernel.getInstance().logout();
        mLi.disconnect();
        mZhang.disconnect();
    }

    @Test
    public void twoPickedPeopleAreBothInvitedToTheGroupMade() throws Exception {
        // Invitations arrive on the connections' own threads, so a thread-safe blocking queue
        // collects each invited room.
        BlockingQueue<EntityBareJid> invited = new LinkedBlockingQueue<EntityBareJid>();
        MultiUserChatManager.getInstanceFor(mLi).addInvitationListener((conn, room, inviter, reason, password, message, invitation) -> invited.add(room.getRoom()));
        MultiUserChatManager.getInstanceFor(mZhang).addInvitationListener((conn, room, inviter, reason, password, message, invitation) -> invited.add(room.getRoom()));

        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class).setup().get();
        info.findViewById(R.id.organize).performClick();
        // The picker is built from the intent the organize click started, as the info screen opens
        // it.
        ChatSelectMember picker = Robolectric.buildActivity(ChatSelectMember.class, shadowOf(info).getNextStartedActivity()).setup().get();
        TextView ensure = picker.findViewById(R.id.btnEnsure);
        assertEquals("确定", ensure.getText().toString());

        ListView root = picker.findViewById(R.id.lv);
        // The root level shows two departments once the backend answers.
        Backend.waitFor(() -> root.getCount() == 2);
        pick(picker, root, 0, "李医生");
        // The confirm label counts ticked people: 确定(1) after one pick and 确定(2) after two.
        assertEquals("确定(1)", ensure.getText().toString());
        pick(picker, root, 1, "张护士");
        assertEquals("确定(2)", ensure.getText().toString());

        ensure.performClick();
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(DemoGroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // poll waits up to ten seconds per invitation. A null second result means someone was
        // never invited, and equal rooms show both were invited to the same group.
        EntityBareJid first = invited.poll(10, TimeUnit.SECONDS);
        EntityBareJid second = invited.poll(10, TimeUnit.SECONDS);
        assertNotNull(second);
        assertEquals(first, second);
    }

    /** Opens the root's department at the row and ticks the named person in it. */
    private static void pick(ChatSelectMember picker, ListView root, int row, String name) throws Exception {
        Screen.layout(root);
        // performItemClick needs the row view, which exists only after layout.
        root.performItemClick(root.getChildAt(row), row, root.getItemIdAtPosition(row));
        ViewGroup levels = picker.findViewById(R.id.layoutListView);
        // Opening a department adds a second-level list to layoutListView, and the wait ends once
        // that list holds the named person.
        Backend.waitFor(() -> levels.getChildAt(1) instanceof ListView && position((ListView) levels.getChildAt(1), name) >= 0);
        // Lets tasks posted to the main looper within the next two seconds run before the new list
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView people = (ListView) levels.getChildAt(1);
        int position = position(people, name);
        Screen.layout(people);
        people.performItemClick(people.getChildAt(position), position, people.getItemIdAtPosition(position));
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Items are cast to PicUrlObject and matched by exact name; the method returns -1 when
            // no item matches.
            if (name.equals(((com.garbenor.core.PicUrlObject) list.getItemAtPosition(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
