package com.health.patient.mydoctor;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.linhe.people.R;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.Screen;
import testsupport.Session;

/**
 * Resending a message of the chat with doctor bob to another of my doctors, picked from my
 * followed doctors as the patient app opens the list (PatientApplication.gotoResendSelectPeople:
 * the chat's id, from_type 6); alice on this device, bob and carol on others.
 */
@RunWith(RobolectricTestRunner.class)
public class ResendOtherPeopleListActivityTest {
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb", "carol", "pc");
    @Rule
    public final Backend mBackend = new Backend();
    private final BlockingQueue<Message> mCarolGot = new LinkedBlockingQueue<Message>();
    private XMPPTCPConnection mBob;
    private XMPPTCPConnection mCarol;

    @Before
    public void setUp() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "alice", "token-alice");
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mBob = mChatServer.login("bob", "pb");
        mCarol = mChatServer.login("carol", "pc");
        mCarol.addAsyncStanzaListener(stanza -> {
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
    public void aMessageResentToAnotherOfMyDoctorsReachesThem() throws Exception {
        mBob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("请把化验单转给赵医生").build());
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat("bob") != null);
        ActivityController<DemoSingleChatActivity> chat = Robolectric.buildActivity(DemoSingleChatActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), DemoSingleChatActivity.class.getName())
                        .putExtra("id", "bob").putExtra("name", "bob")).setup();
        ListView messages = chat.get().findViewById(com.health.im.R.id.lvMessage);
        Screen.layout(messages);
        messages.getChildAt(messages.getChildCount() - 1).findViewById(com.health.im.R.id.viewContent).performLongClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).stream().map(CharSequence::toString)
                .collect(java.util.stream.Collectors.toList()).indexOf(chat.get().getString(com.health.im.R.string.chat_forward)));

        Intent resend = new Intent(RuntimeEnvironment.getApplication(), ResendOtherPeopleListActivity.class)
                .putExtra("resend_chat_id", "bob").putExtra("from_type", 6);
        ResendOtherPeopleListActivity people = Robolectric.buildActivity(ResendOtherPeopleListActivity.class, resend).setup().get();
        ListView doctors = ((PullToRefreshListView) people.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.lv_my_doctor)).getRefreshableView();
        Backend.waitFor(() -> doctors.getAdapter().getCount() >= 2);
        Screen.layout(doctors.getRootView());
        int zhao = -1;
        for (int i = 0; i < doctors.getChildCount(); i++) {
            View row = doctors.getChildAt(i);
            if (row instanceof MyDoctorItemView && "赵敏".equals(((MyDoctorItemView) row).getDoctor().getDoctor_name())) {
                zhao = i;
            }
        }
        doctors.performItemClick(doctors.getChildAt(zhao), zhao, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("赵敏", ((TextView) ask.findViewById(com.health.im.R.id.tv_msg)).getText().toString());
        ask.findViewById(com.health.im.R.id.btn_right).performClick();

        Message atCarol = mCarolGot.poll(10, TimeUnit.SECONDS);
        assertEquals("请把化验单转给赵医生", atCarol.getBody());
        assertEquals(people.getString(com.health.im.R.string.toast_msg_already_send), ShadowToast.getTextOfLatestToast());
        assertTrue(people.isFinishing());
        chat.pause().stop().destroy();
    }
}
