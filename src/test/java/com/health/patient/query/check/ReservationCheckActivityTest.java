package com.health.patient.query.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.MoreServices;
import testsupport.Session;
import testsupport.Backend;

/**
 * The exam appointment query as the navigation menu opens it ("fromType" 3): by hospital number
 * and serial number (or by registered person), the patient found goes on to the exam appointment;
 * a missing serial number is refused and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationCheckActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    private ReservationCheckActivity open() throws InterruptedException {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        Intent intent = MoreServices.open("住院预约检查");
        ReservationCheckActivity activity = Robolectric.buildActivity(ReservationCheckActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.title_exam_appointment),
                ((TextView) activity.findViewById(com.seldafen.R.id.system_title_text)).getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.selector_title).getVisibility());
        assertEquals(activity.getString(R.string.serial_no),
                ((TextView) activity.findViewById(R.id.variable_item_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.hospital_number_value)).setText("Z1001");
        return activity;
    }

    @Test
    public void hospitalAndSerialNumberFindThePatientForTheExam() throws Exception {
        ReservationCheckActivity activity = open();
        ((EditText) activity.findViewById(R.id.variable_item_value)).setText("F2002");
        TextView button = (TextView) activity.findViewById(R.id.button_view);
        assertEquals(activity.getString(R.string.dialog_btn_appointment), button.getText().toString());
        button.performClick();

        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Z1001", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("inPatientNo"));
        assertEquals("F2002", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("depositFlowNo"));
        assertEquals("2", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("queryType"));
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(InpatientAppoinmentActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("from_type"));
        assertTrue(exam.getStringExtra("result").contains("心内科"));
    }

    @Test
    public void missingSerialNumberIsRefused() throws Exception {
        ReservationCheckActivity activity = open();
        activity.findViewById(R.id.button_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_verification_content_by_hospitalization),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo"));
    }
}
