/*
 * Exercises the three single-chat settings screens that ImUtils.gotoSingleChatSettingsByXbId picks
 * by chat id, against the test backend. For the patient, it covers remark, shield and
 * notifications; for the doctor, the hidden mobile and notifications; for the assistant, the phone
 * and label. Each switch change is checked both on screen and in the last request the backend
 * received. A second opening of the patient screen shows the changes read back. A separate test
 * points the app at a local HTTP server whose answer has no data.
 */
package com.health.im.conversation.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.ImUtils;
import com.health.im.R;
import com.health.im.conversation.setting.remark.UpdateRemarkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import testsupport.Backend;

/** A single chat's settings, as the chat's title button opens them: remark, shield, notifications. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatSettingsTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void aPatientsRemarkShieldAndNotificationsAreChangedAndTheNextScreenShowsThem() throws Exception {
        // The fields fill from the backend after setup, so the test waits for the name before
        // reading anything else.
        SingleChatWithPatientSettingsActivity settings = open(SingleChatWithPatientSettingsActivity.class, "patient_1001");
        Backend.waitFor(() -> "王五".equals(text(settings, R.id.user_name)));
        assertEquals("13900001001", text(settings, R.id.mobile_message));
        assertEquals("高血压复诊", text(settings, R.id.patient_remark_information));
        assertEquals("心血管内科", label(settings));
        // Both switches start closed for this patient. switchOf reports the drawable resource that
        // the icon was created from.
        assertEquals(R.drawable.switch_top_close, switchOf(settings, R.id.shield_layout));
        assertEquals(R.drawable.switch_top_close, switchOf(settings, R.id.notification_layout));

        // The new icon is waited for because the change goes through the backend. Turning shield
        // on sends shieldingStatus 1 for this patient.
        settings.onShieldViewClicked(null);
        Backend.waitFor(() -> switchOf(settings, R.id.shield_layout) == R.drawable.switch_top_open);
        JSONObject shield = mBackend.server().lastRequest("group/updateNoticeStatus");
        assertEquals("patient_1001", shield.getString("patientGuid"));
        assertEquals("1", shield.getString("shieldingStatus"));

        settings.onNotificationViewClicked(null);
        Backend.waitFor(() -> switchOf(settings, R.id.notification_layout) == R.drawable.switch_top_open);
        JSONObject notice = mBackend.server().lastRequest("group/updateMessageNoticeStatus");
        // This request names the patient under xbkpUserName rather than patientGuid.
        assertEquals("patient_1001", notice.getString("xbkpUserName"));
        assertEquals("1", notice.getString("noticeStatus"));

        // The remark screen opens holding the current remark. Saving with the title's right button
        // sends a friend request with the doctor_add_patient_remark operation, and the settings
        // screen then shows the new remark.
        settings.onRemarkViewClick(null);
        Intent started = shadowOf(settings).getNextStartedActivity();
        UpdateRemarkActivity remark = Robolectric.buildActivity(UpdateRemarkActivity.class, started).setup().get();
        EditText field = (EditText) remark.findViewById(R.id.edit_remark);
        assertEquals("高血压复诊", field.getText().toString());
        // Replacing across the whole length rewrites the text in one edit.
        field.getText().replace(0, field.length(), "高血压，每月复诊");
        remark.findViewById(R.id.system_title_right_btn).performClick();
        Backend.waitFor(remark::isFinishing);
        JSONObject friend = mBackend.server().lastRequest("friend");
        assertEquals("doctor_add_patient_remark", friend.getString("operation"));
        assertEquals("patient_1001", friend.getString("patient_guid"));
        assertEquals("高血压，每月复诊", friend.getString("remark"));
        assertEquals("高血压，每月复诊", text(settings, R.id.patient_remark_information));

        // A fresh screen for the same patient must load the new remark and both switches open.
        // This shows the backend kept the changes, not only this screen.
        SingleChatWithPatientSettingsActivity again = open(SingleChatWithPatientSettingsActivity.class, "patient_1001");
        Backend.waitFor(() -> "高血压，每月复诊".equals(text(again, R.id.patient_remark_information)));
        assertEquals(R.drawable.switch_top_open, switchOf(again, R.id.shield_layout));
        assertEquals(R.drawable.switch_top_open, switchOf(again, R.id.notification_layout));

        // Turned off again: the server is asked for the opposite of what is shown.
        again.onShieldViewClicked(null);
        Backend.waitFor(() -> switchOf(again, R.id.shield_layout) == R.drawable.switch_top_close);
        assertEquals("0", mBackend.server().lastRequest("group/updateNoticeStatus").getString("shieldingStatus"));
    }

    @Test
    public void aDoctorsMobileStaysHiddenUnlessAllowedAndAnAssistantsIsShown() throws Exception {
        SingleChatWithDoctorSettingsActivity doctor = open(SingleChatWithDoctorSettingsActivity.class, "doctor_2001");
        Backend.waitFor(() -> "李医生".equals(text(doctor, R.id.user_name)));
        // This doctor's mobile is not allowed to be shown, so the prompt text appears in its
        // place.
        assertEquals(doctor.getString(R.string.mobile_invisible_prompt), text(doctor, R.id.mobile_message));
        assertEquals(R.drawable.switch_top_open, switchOf(doctor, R.id.notification_layout));
        // The doctor's details are fetched by getUserMainInfo, with the chat id sent as xbkp_user.
        assertEquals("doctor_2001", mBackend.server().lastRequest("getUserMainInfo").getString("xbkp_user"));
        doctor.onNotificationViewClicked(null);
        Backend.waitFor(() -> switchOf(doctor, R.id.notification_layout) == R.drawable.switch_top_close);
        // Notifications start open for this doctor, so the click requests 0.
        assertEquals("0", mBackend.server().lastRequest("group/updateMessageNoticeStatus").getString("noticeStatus"));

        SingleChatWithAssistantSettingsActivity assistant = open(SingleChatWithAssistantSettingsActivity.class, "assistant_3001");
        // The assistant's mobile row shows a phone number from the backend, and the first label
        // names the service.
        Backend.waitFor(() -> "010-60003001".equals(text(assistant, R.id.mobile_message)));
        assertEquals("导诊服务", label(assistant));

        // A chat id of no known kind opens no settings.
        Application app = RuntimeEnvironment.getApplication();
        // ImUtils starts nothing for this id, so the application's started-activity queue stays
        // empty.
        ImUtils.gotoSingleChatSettingsByXbId(app, "someone_1", 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anAssistantsSettingsStayOpenWhenTheAnswerHasNoData() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the server
        // URL.
        HttpServer noData = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noData.createContext("/", exchange -> {
            // The answer is code 0 with no data field. The context on "/" gives every path this
            // same answer.
            byte[] answer = "{\"code\":0,\"codeDesc\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        noData.start();
        // Overriding the back-stage server URL sends the screen's request to this local server
        // instead of the test backend.
        AppSharedPreferencesHelper.setBackStageTestServerURL(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + noData.getAddress().getPort() + "/");
        try {
            SingleChatWithAssistantSettingsActivity assistant = open(SingleChatWithAssistantSettingsActivity.class, "assistant_3001");
            // the loading view goes when the answer is handed to the screen
            Backend.waitFor(() -> assistant.findViewById(com.seldafen.R.id.loading_view_message) == null);
            // When the answer has no data, the screen stays open with an empty mobile row instead
            // of closing.
            assertFalse(assistant.isFinishing());
            assertEquals("", text(assistant, R.id.mobile_message));
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving its port open.
            noData.stop(0);
        }
    }

    /** Opens the settings the way the chat does, by the chat's id and message count. */
    private static <T extends Activity> T open(Class<T> screen, String conversationId) {
        Application app = RuntimeEnvironment.getApplication();
        // 3 is the message count argument. The screen that starts is taken from the application's
        // started-activity queue.
        ImUtils.gotoSingleChatSettingsByXbId(app, conversationId, 3);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String label(Activity settings) {
        // The label is the first child of base_message's first row.
        LinearLayout row = (LinearLayout) ((LinearLayout) settings.findViewById(R.id.base_message)).getChildAt(0);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    private static int switchOf(Activity settings, int labelId) {
        ImageView icon = (ImageView) settings.findViewById(labelId).findViewById(R.id.image);
        // getCreatedFromResId identifies the drawable by its resource id, which tells
        // switch_top_open from switch_top_close.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
