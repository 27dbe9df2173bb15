/*
 * Robolectric tests of delivery receipts and chat polling. alice is logged in through the app's IM
 * kernel, and bob is a plain XMPP connection to the ChatServer rule. Each test sends a message the
 * way a chat screen does: the message is saved, its id is listed among sent ids, it is recorded
 * for receipt watching and it is pushed to the IM sender. MessageReceiptService is then run with
 * the main looper advanced three minutes to settle each watched message. The polling test also
 * fixes the time zone so the listener's daytime window is open, and checks that PollingService
 * keeps its alarm until bob answers.
 */
package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.evtario.patientbase.db.DatabaseUtils;
import com.evtario.patientbase.db.MessageTimeDB;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.ChatWiring;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.event.OnSendMesageEvent;
import com.garbenor.im.IMKernel;
import com.garbenor.im.IMMessage;
import com.garbenor.im.IMSystem;
import com.garbenor.im.XMessage;
import com.garbenor.im.db.DBReadMessageCountParam;
import com.garbenor.im.db.DBReadMessageParam;
import com.health.im.AppSharedPreferencesHelper;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;
import testsupport.Backend;
import testsupport.ChatServer;

/** alice on this device chats with bob (a doctor) on another: receipts watched, unanswered chats polled. */
@RunWith(RobolectricTestRunner.class)
public class ChatReceiptsAndPollingTest {
    /**
     * The rule's server holds two accounts as name and password pairs: alice/pa for this device
     * and bob/pb for the other.
     */
    @Rule
    public final ChatServer mChatServer = new ChatServer("alice", "pa", "bob", "pb");
    private final PatientBaseApplication mApp = (PatientBaseApplication) RuntimeEnvironment.getApplication();
    /**
     * Collects the NotifyChatActivityEvent posts seen by onEventMainThread; the failure test
     * expects exactly one.
     */
    private final List<Object> mPosted = new ArrayList<Object>();
    private XMPPTCPConnection mBob;

    @Before
    public void setUp() throws Exception {
        // Login details must be registered before requestStartIM connects with them, and the wait
        // blocks until that connection is usable.
        XApplication.regesterIMloginInfo("alice", "pa");
        IMKernel.getInstance().requestStartIM();
        Backend.waitFor(IMKernel::isIMConnectionAvailable);
        mBob = mChatServer.login("bob", "pb");
        // Registering makes onEventMainThread receive the app's posts; tearDown unregisters so a
        // later test's instance is not joined by this one.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Logging alice out and disconnecting bob ends both sessions, so the next test starts
        // fresh ones.
        IMKernel.getInstance().logout();
        mBob.disconnect();
    }

    /**
     * EventBus finds handlers by this method name and calls them on the main thread.
     */
    public void onEventMainThread(NotifyChatActivityEvent event) {
        mPosted.add(event);
    }

    @Test
    public void aSentMessageIsWatchedUntilItsReceiptMarksItSent() throws Exception {
        // Bob's connection answers every message with a delivery receipt, which is the case where
        // sending succeeds.
        DeliveryReceiptManager.getInstanceFor(mBob).setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        XMessage hello = send("您好，复诊时间到了吗？");
        // Sending adds one watch row for the id in MessageTimeDB and starts MessageReceiptService.
        assertEquals(1, watched(hello.getId()));
        assertEquals(MessageReceiptService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());

        // Once bob's receipt arrives, the id leaves both the IMSystem receipt map and the
        // application's sent ids, and the stored message becomes a success.
        Backend.waitFor(() -> !IMSystem.mAllReceiptMessagePacketMap.containsKey(hello.getId())
                && !mApp.getAllSendMsgIds().contains(hello.getId()));
        Backend.waitFor(() -> read("bob").isSendSuccess());

        // Three minutes later the receipt check finds the message answered.
        runReceiptCheck();
        // The check leaves the success flag set and removes the watch row.
        assertTrue(read("bob").isSendSuccess());
        assertEquals(0, watched(hello.getId()));
    }

    @Test
    public void aMessageWithoutReceiptIsMarkedFailedAfterThreeMinutes() throws Exception {
        // Bob has no auto receipt here, so no receipt ever comes back; the wait only makes sure
        // the message went out.
        XMessage hello = send("没有回执的消息");
        Backend.waitFor(() -> read("bob").isSended());

        // With no receipt after three minutes, the message is marked failed and dropped from the
        // sent ids and the watch table, and one event is posted to the chat screen.
        runReceiptCheck();
        assertFalse(read("bob").isSendSuccess());
        assertFalse(mApp.getAllSendMsgIds().contains(hello.getId()));
        assertEquals(0, watched(hello.getId()));
        assertEquals(1, mPosted.size());
    }

    @Test
    public void aChatToADoctorIsPolledUntilTheDoctorAnswers() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The chat listener watches from 07:50 to 19:40 only: run at noon here.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // An offset of 12 minus the UTC hour makes local time about noon: at 03 UTC the zone
        // becomes GMT+9, and at 23 UTC it becomes GMT-11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        try {
            // Stores an account for u-1 as a login response would; the same id is put under the
            // login preference next, and the listener manager reads its cache by that account.
            DatabaseUtils.updateAccount(mApp, "{\"code\":0,\"data\":{\"user_guid\":\"u-1\",\"login\":\"13800000000\",\"token\":\"t\"}}");
            // What the login screen does: keeps the last login account and reads the listener cache.
            AppSharedPreferencesHelper.getSharedPreferences().edit().putString("login", "u-1").commit();
            ChatListenerManager.getInstance(mApp).readFromCache(BasePatientUtil.getLastLoginAccount());

            // A message to a doctor inside the listener window schedules a repeating alarm that
            // starts PollingService every 60000 ms.
            send("医生，我今天头疼");
            ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
            assertEquals(PollingService.class.getName(), shadowOf(alarms.peekNextScheduledAlarm().operation)
                    .getSavedIntent().getComponent().getClassName());
            assertEquals(60000L, alarms.peekNextScheduledAlarm().interval);

            // Bob replies to alice's bare JID on the app's server, which gives the chat its second
            // stored message.
            mBob.sendStanza(StanzaBuilder.buildMessage().to(JidCreate.entityBareFrom("alice@" + ChatWiring.appServer()))
                    .ofType(Message.Type.chat).setBody("多喝水，注意休息").build());
            Backend.waitFor(() -> count("bob") == 2);

            // A poll after the answer is taken in finds no unanswered chat and stops polling.
            Backend.waitFor(() -> {
                // Each pass runs one poll by hand, and the loop repeats until a poll finds the
                // chat answered and no alarm remains scheduled.
                Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
                return alarms.getScheduledAlarms().isEmpty();
            });
        } finally {
            // The default zone is restored even when an assertion fails, because every later test
            // in the same JVM shares it.
            TimeZone.setDefault(zone);
        }
    }

    /** As a chat screen sends: saved, watched for its receipt, sent, told to the application. */
    private XMessage send(String text) {
        XMessage m = new IMMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
        m.setFromSelf(true);
        m.setFromType(XMessage.FROMTYPE_SINGLE);
        m.setUserId("bob");
        m.setContent(text);
        m.setSendTime(System.currentTimeMillis());
        // The id is listed as sent and the message saved before the receipt watch starts, and only
        // then is the message pushed to the sender.
        mApp.getAllSendMsgIds().add(m.getId());
        AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveMessage, m);
        mApp.receiptMessage(m.getId());
        AndroidEventManager.getInstance().pushEvent(EventCode.IM_SendMessage, m);
        EventBus.getDefault().post(new OnSendMesageEvent(m));
        return m;
    }

    private void runReceiptCheck() throws Exception {
        // Creating the service starts its check; the sleep gives its own work time to begin, then
        // idleFor runs every main-looper task due within three minutes.
        Robolectric.buildService(MessageReceiptService.class).create();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
    }

    private int watched(String messageId) {
        // try-with-resources closes the cursor, and the row count is how many watch rows exist for
        // the id.
        try (Cursor c = MessageTimeDB.getInstance(mApp).queryWithMessageId(messageId)) {
            return c.getCount();
        }
    }

    private static int count(String chatId) {
        DBReadMessageCountParam param = new DBReadMessageCountParam(XMessage.FROMTYPE_SINGLE, chatId);
        // The database event writes its answer into mReturnCount of the param it is given.
        AndroidEventManager.getInstance().runEvent(EventCode.DB_ReadMessageCount, param);
        return param.mReturnCount;
    }

    private static XMessage read(String chatId) {
        DBReadMessageParam read = new DBReadMessageParam(chatId, XMessage.FROMTYPE_SINGLE);
        // mReadCount 1 asks for a single message, and get(0) throws if the chat returned none.
        read.mReadCount = 1;
        read.mMessages = new ArrayList<XMessage>();
        AndroidEventManager.getInstance().runEvent(EventCode.DB_ReadMessage, read);
        return read.mMessages.get(0);
    }
}
