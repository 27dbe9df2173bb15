/*
 * Tests medals in a patient's single chat. The app logs in to the ChatServer rule as patient1, and
 * a second Smack connection logs in as doctor1 to play the doctor's device. setUp runs in a fixed
 * order: preferences, the IM login details, IM start and a wait for the connection, the doctor's
 * login, and only then the chat activity. Messages reaching the doctor are queued by a listener so
 * a test can wait on them with a timeout. The chat's message list is searched by message type, and
 * medals carry type 11 in both directions here.
 */
package com.health.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.im.XMessage;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;
import testsupport.ChatServer;

/** Medals in a patient's chat with a doctor (the doctor on another device). */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {
    /**
     * The chat server knows both accounts: the patient the app logs in as and the doctor the test
     * logs in as itself.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("patient1", "pp", "doctor1", "pd");
    @Rule
    public final Backend mBackend = new Backend();
    private XMPPTCPConnection mDoctor;
    /**
     * Filled from Smack's listener thread and read by the test thread, hence a thread-safe
     * blocking queue.
     */
    private final BlockingQueue<Message> mDoctorGot = new LinkedBlockingQueue<Message>();
    private DemoSingleChatActivity mChat;

    @Before
    public void setUp() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-p1");
        AppSharedPreferencesHelper.setCurrentUserName("王五");
        AppSharedPreferencesHelper.addWishWordList(Arrays.asList("妙手回春"));
        // The app's IM login uses patient1, the account the chat server was given.
        XApplication.regesterIMloginInfo("patient1", "pp");
        IMKernel.getInstance().requestStartIM();
        // The chat is built only once the IM connection is up, so messages in either direction go
        // through.
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mDoctor = mChatServer.login("doctor1", "pd");
        // Every message stanza reaching the doctor is queued.
        mDoctor.addAsyncStanzaListener(stanza -> mDoctorGot.add((Message) stanza), StanzaTypeFilter.MESSAGE);
        Intent start = new Intent().putExtra("id", "doctor1").putExtra("name", "王医生");
        mChat = Robolectric.buildActivity(DemoSingleChatActivity.class, start).setup().get();
    }

    @After
    public void tearDown() {
        // Both sides disconnect after each test so the next one connects afresh.
        IMKernel.getInstance().logout();
        mDoctor.disconnect();
    }

    @Test
    public void aPatientsMedalClickIsToldAndTheMedalReachesTheDoctorThenTodaysLimitIsShown() throws Exception {
        // The medal button first tells the backend of the click, naming the chat's doctor and the
        // user's token.
        mChat.findViewById(R.id.btn_send_medal).performClick();
        Backend.waitFor(() -> mBackend.server().lastRequest("patientMedalClick") != null);
        assertEquals("doctor1", mBackend.server().lastRequest("patientMedalClick").getString("xbkp_doctor_guid"));
        assertEquals("token-p1", mBackend.server().lastRequest("patientMedalClick").getString("token"));

        // The medal screen is started for a result and opens with the stored wish word, replaced
        // here by typed text.
        Intent toSend = shadowOf(mChat).getNextStartedActivityForResult().intent;
        SendMedalActivity send = Robolectric.buildActivity(SendMedalActivity.class, toSend).setup().get();
        assertEquals("送给：王医生", ((TextView) send.findViewById(R.id.send_medal_to)).getText().toString());
        assertEquals("妙手回春", ((EditText) send.findViewById(R.id.send_medal_content)).getText().toString());
        ((EditText) send.findViewById(R.id.send_medal_content)).setText("谢谢王医生");
        send.sendMedal(null);
        // The result is delivered to the chat by hand, matched on the intent that started the
        // medal screen.
        shadowOf(mChat).receiveResult(toSend, Activity.RESULT_OK, shadowOf(send).getResultIntent());

        // Waits up to ten seconds; null here would mean the medal never reached the doctor.
        Message atDoctor = mDoctorGot.poll(10, TimeUnit.SECONDS);
        assertEquals("谢谢王医生", atDoctor.getBody());
        // A medal travels as the message body plus an x extension in the garbenor:im:message
        // namespace whose type is 11.
        assertEquals("11", ((StandardExtensionElement) atDoctor.getExtension("x", "garbenor:im:message")).getAttributeValue("type"));
        // The patient's own chat shows the sent medal in a medal row.
        assertEquals("谢谢王医生", ((TextView) row(11).findViewById(R.id.medal_text)).getText().toString());

        // After sending, the chat asks for today's medal status; the fixed delay after this gives
        // that answer time to take effect before the button is pressed again.
        Backend.waitFor(() -> mBackend.server().lastRequest("patientMedalStatus") != null);
        long answered = System.currentTimeMillis() + 500;  // the answer handled on the main looper
        Backend.waitFor(() -> System.currentTimeMillis() > answered);
        // Cleared so the null check below sees only a start caused by the second press.
        shadowOf(mChat).clearNextStartedActivities();
        mChat.findViewById(R.id.btn_send_medal).performClick();
        // With today's medal already sent, the press shows a toast and starts no medal screen.
        assertEquals("今天已经送过心意了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mChat).getNextStartedActivity());
    }

    @Test
    public void aMedalFromTheDoctorOpensItsDetail() throws Exception {
        // An incoming medal built the way the first test saw one: the same namespace and type 11,
        // sent as a chat message to patient1 at the app's chat server domain.
        StandardExtensionElement medal = StandardExtensionElement.builder("x", "garbenor:im:message")
                .addAttribute("type", "11").build();
        mDoctor.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.from("patient1@" + ChatWiring.appServer()))
                .ofType(Message.Type.chat).setBody("早日康复").addExtension(medal).build());
        // Waits until a type 11 message is in the chat's list.
        Backend.waitFor(() -> find(11) >= 0);

        // Tapping the medal's content opens its detail, with the text and the sender id doctor1.
        row(11).findViewById(R.id.viewContent).performClick();
        Intent toDetail = shadowOf(mChat).getNextStartedActivity();
        MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, toDetail).setup().get();
        assertEquals("早日康复", ((TextView) detail.findViewById(R.id.medal_detail_content)).getText().toString());
        assertEquals("doctor1", ((TextView) detail.findViewById(R.id.medal_detail_sender_name)).getText().toString());
    }

    /**
     * Position of the first message of the given type in the chat's adapter, or -1 when there is
     * none.
     */
    private int find(int type) {
        ListView list = mChat.findViewById(R.id.lvMessage);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((XMessage) list.getAdapter().getItem(i)).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    private View row(int type) {
        ListView list = mChat.findViewById(R.id.lvMessage);
        // Builds the row straight from the adapter, so it needs no layout and works for a row that
        // is off screen.
        return list.getAdapter().getView(find(type), null, list);
    }
}
