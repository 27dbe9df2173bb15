/*
 * Checks the inpatient exam-appointment query. The open helper logs in, starts the screen from the
 * menu entry, confirms the hospital-number mode (title, visible selector, serial-number field) and
 * types a hospital number; each test continues from there. By number, the query sends the hospital
 * and serial numbers with query type 2 and starts the appointment screen with from_type 1 and the
 * answer text. By person, the tab's default patient is loaded and its card id sent, and the
 * appointment screen shows that patient and two exam types. Without a serial number, a dialog
 * explains what is missing and no query is sent.
 */
package com.health.patient.query.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtario.appbase.bean.ExamType;
import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.query.QueryInfoByRegistrationPeopleFragment;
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
 * and serial number (or by registered person), the patient found goes on to the exam appointment,
 * which opens with the patient's exam types; a missing serial number is refused and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationCheckActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Shared setup that leaves the serial number empty, so each test decides whether to fill it
     * in.
     */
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

        // Waits until the query's answer has started the next screen; only then are the request
        // fields read.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Z1001", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("inPatientNo"));
        assertEquals("F2002", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("depositFlowNo"));
        // The by-number search sends query type 2; the by-person test checks card_id instead.
        assertEquals("2", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("queryType"));
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(InpatientAppoinmentActivity.class.getName(), exam.getComponent().getClassName());
        // The appointment screen gets from_type 1 and the answer text under result, which includes
        // the department name.
        assertEquals("1", exam.getStringExtra("from_type"));
        assertTrue(exam.getStringExtra("result").contains("心内科"));
    }

    @Test
    public void byTheDefaultPersonTheExamScreenOpensWithItsExamTypes() throws Exception {
        ReservationCheckActivity activity = open();
        activity.findViewById(R.id.registration_people).performClick();
        // Idling the main looper runs the pending tab switch so that the person tab's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View byPerson = null;
        // Finds the person tab by its type rather than by its index; if more than one matched, the
        // last one would win.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof QueryInfoByRegistrationPeopleFragment) {
                byPerson = tab.getView();
            }
        }
        TextView person = (TextView) byPerson.findViewById(com.health.im.R.id.patient);
        // The default person's name appears only after it has loaded, so the test waits for it
        // rather than reading it at once.
        Backend.waitFor(() -> "王芳".equals(person.getText().toString()));
        byPerson.findViewById(R.id.button_view).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("101", mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo").getString("card_id"));

        // Builds the exam screen from the started intent, so the screen reads the query answer
        // itself.
        InpatientAppoinmentActivity exam = Robolectric.buildActivity(InpatientAppoinmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("王芳", ((TextView) exam.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ZY20160501", ((TextView) exam.findViewById(R.id.tv_inpatient_no)).getText().toString());
        Spinner types = (Spinner) exam.findViewById(R.id.spinner_exam_item);
        // The spinner holds two exam types; the one at position 1 is read back as an ExamType.
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("胸部CT", ((ExamType) types.getAdapter().getItem(1)).getExam());
    }

    @Test
    public void missingSerialNumberIsRefused() throws Exception {
        ReservationCheckActivity activity = open();
        // Taps submit while the serial number is still empty from open.
        activity.findViewById(R.id.button_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_verification_content_by_hospitalization),
                ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        // The pause gives any request that was sent time to be recorded, so the null below means
        // none went out.
        Thread.sleep(300);
        assertNull(mBackend.server().lastRequest("inpatientAppoinmentExamBasicInfo"));
    }
}
