package com.seldafen.fifteennoanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evtario.patientbase.ChatListenerManager;
import com.evtario.patientbase.PollingService;
import com.evtario.patientbase.util.BasePatientUtil;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.health.im.AppSharedPreferencesHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import testsupport.Backend;
import testsupport.Session;

/** A message to a doctor left unanswered for fifteen minutes is reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class FifteenNoAnswerTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void aMessageUnansweredForFifteenMinutesIsReported() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The check watches from 07:50 to 19:40 only: run at noon here.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        // The finally block restores the default zone, so later tests run in the real one.
        try {
            // What the login screen does: keeps the user and the account it logged in with, and reads the check's cache.
            Session.logIn(mApp, "u-1", "token-1");
            // The account has to be stored before getLastLoginAccount reads it on the next line.
            AppSharedPreferencesHelper.getSharedPreferences().edit().putString("login", "13800138000").commit();
            ChatListenerManager.getInstance(mApp).readFromCache(BasePatientUtil.getLastLoginAccount());

            DemoSingleChatActivity chat = Robolectric.buildActivity(DemoSingleChatActivity.class,
                    new Intent().putExtra("id", "doctor-7").putExtra("name", "王医生")).setup().get();
            chat.onSendText("医生，我今天头疼");
            // Running the main looper carries out the work the send posted, including the start of
            // polling.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PollingService.class.getName(), runPolls());
            // Before fifteen minutes have passed, nothing is reported.
            assertNull(mBackend.server().lastRequest("fifteenNoAnswer"));

            // Sixteen minutes moves the clock one minute past the limit the check waits for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
            runPolls();
            Backend.waitFor(() -> mBackend.server().lastRequest("fifteenNoAnswer") != null);
            assertEquals("doctor-7", mBackend.server().lastRequest("fifteenNoAnswer").getString("customer_service"));
            // The answer taken in, the chat is done and the polling stops.
            ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
            // Taking in the answer posts work to the main looper, so each try of the wait runs the
            // looper before checking the alarms.
            Backend.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return alarms.getScheduledAlarms().isEmpty();
            });
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The host's part: runs the polls the alarm started; the last one's class. */
    private String runPolls() {
        String last = null;
        Intent poll;
        // Robolectric only records started services. This loop drains the queue, runs each poll,
        // and consumes any other starts without running them.
        while ((poll = shadowOf(mApp).getNextStartedService()) != null) {
            if (PollingService.class.getName().equals(poll.getComponent().getClassName())) {
                Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 1);
                last = poll.getComponent().getClassName();
            }
        }
        // The result is null when no poll was queued.
        return last;
    }
}
