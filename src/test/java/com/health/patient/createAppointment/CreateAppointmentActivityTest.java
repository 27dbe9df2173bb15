/*
 * Tests CreateAppointmentActivity started with a doctor bundle from
 * IntentUtils.encodeDoctorBundle, the encoding the doctor detail uses. open sets the patient uid,
 * builds the activity and checks the doctor header. The first test registers this instance on the
 * default EventBus so that onEvent captures the Appointment the activity posts after an
 * 'updateAppointment' create succeeds. That posted appointment, the request fields and the success
 * toast are then checked. The second test clicks send without a place and expects a toast, no
 * request and an open screen.
 */
package com.health.patient.createAppointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.DoctorInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import testsupport.Backend;

/**
 * Create an appointment as a doctor's detail starts it (IntentUtils.encodeDoctorBundle): the
 * appointment with its place and note reaches the backend for that doctor and the lists hear of it
 * as pending; without a place nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAppointmentActivityTest {
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * Holds the last Appointment received from the bus; it stays null unless the instance is
     * registered.
     */
    private Appointment mPosted;

    /**
     * EventBus calls this by its onEvent name with a matching parameter type, which is how the
     * activity's posted appointment reaches the test.
     */
    public void onEvent(Appointment appointment) {
        mPosted = appointment;
    }

    /**
     * Unregisters after each test so the default bus, shared by the whole run, no longer delivers
     * to this instance.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The uid is stored before the activity is built, which is why the request carries
     * patient_guid u1001. The header is expected to show name and title joined by one space: 王明
     * and 主任医师 give "王明 主任医师".
     */
    private CreateAppointmentActivity open() {
        AppSharedPreferencesHelper.setCurrentUid("u1001");
        DoctorInfo doctor = new DoctorInfo();
        doctor.setGuid("doc1");
        doctor.setDoctor_name("王明");
        doctor.setTitle("主任医师");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAppointmentActivity.class)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor));
        CreateAppointmentActivity activity = Robolectric.buildActivity(CreateAppointmentActivity.class, intent).setup().get();
        assertEquals("王明 主任医师", ((TextView) activity.findViewById(R.id.dcotor_content)).getText().toString());
        return activity;
    }

    @Test
    public void theAppointmentReachesTheBackendAndTheListsAsPending() throws Exception {
        // Registered before the activity opens, so the event posted during the send is not missed.
        EventBus.getDefault().register(this);
        CreateAppointmentActivity activity = open();
        ((EditText) activity.findViewById(R.id.address_content)).setText("门诊楼三层");
        ((EditText) activity.findViewById(R.id.note_content)).setText("复查血压");
        activity.findViewById(R.id.send_btn).performClick();
        // Finishing marks the end of the send, so the request and the posted event are read only
        // after it.
        Backend.waitFor(activity::isFinishing);

        JSONObject sent = mBackend.server().lastRequest("updateAppointment");
        assertEquals("doc1", sent.getString("doctor_guid"));
        assertEquals("u1001", sent.getString("patient_guid"));
        // The event is sent as FIRST_CONSULTATION even though the test never chooses one.
        assertEquals("FIRST_CONSULTATION", sent.getString("event"));
        assertEquals("门诊楼三层", sent.getString("address"));
        assertEquals("复查血压", sent.getString("memo"));
        assertEquals("create", sent.getString("operation"));
        assertEquals(activity.getString(R.string.appointment_create_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("门诊楼三层", mPosted.getAddress());
        // The appointment the lists hear of is marked 待处理, pending, and carries a non-empty guid,
        // so the lists receive an identified entry rather than a draft.
        assertEquals("待处理", mPosted.getStatus_name());
        assertFalse(mPosted.getGuid().isEmpty());
    }

    @Test
    public void withoutAPlaceNothingIsSent() {
        CreateAppointmentActivity activity = open();
        // Only the place is missing here; the note is empty too, but the place message is the one
        // shown.
        activity.findViewById(R.id.send_btn).performClick();
        assertEquals(activity.getString(R.string.address_is_no), ShadowToast.getTextOfLatestToast());
        assertNull(mBackend.server().lastRequest("updateAppointment"));
        assertFalse(activity.isFinishing());
    }
}
