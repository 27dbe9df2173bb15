/*
 * Two detail screens are each built from an Intent that carries an id and a parcelable Appointment
 * row. Their fields fill in after a backend load, so each test waits on one field before checking
 * the rest. For the cancel test the test class subscribes to the default event bus: onEvent keeps
 * the refreshed appointment, and a non-null field is the sign that the cancel has completed.
 * Unregistering after each test stops the shared bus from holding on to this instance.
 */
package com.health.patient.appointmentdetail;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.health.patient.IntentUtils;
import com.linhe.people.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import testsupport.Backend;

/**
 * An appointment's detail as the pending lists start it ("appointment_id", "appointment_info",
 * and "from_type" for current appointments): what was booked shows, and a cancelable appointment is
 * cancelled after the confirmation, the lists hearing of it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailTest {
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * Null until a RefreshAppointmentEvent arrives; it is written on the bus's delivery thread and
     * read by the polling wait.
     */
    private Appointment mRefreshed;

    /**
     * The public onEvent(RefreshAppointmentEvent) signature is what greenrobot's bus looks up when
     * this object registers.
     */
    public void onEvent(RefreshAppointmentEvent event) {
        mRefreshed = event.getAppointment();
    }

    @After
    public void tearDown() {
        // Runs after both tests, so the bus shared across tests drops this subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the id and status 1 are set on the row; the test expects the other fields shown to come
     * from the server's detail answer.
     */
    private static Appointment row(String id) {
        Appointment appointment = new Appointment();
        appointment.setId(id);
        appointment.setStatus(1);
        return appointment;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scheduledAppointmentShowsAndIsCancelled() throws Exception {
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleAppointmentDetailActivity.class)
                .putExtra("appointment_id", "a1").putExtra("appointment_info", (android.os.Parcelable) row("a1"));
        ScheduleAppointmentDetailActivity activity = Robolectric.buildActivity(ScheduleAppointmentDetailActivity.class, intent).setup().get();
        // Waiting on the time text covers the whole detail load, and the other fields are read
        // after it.
        Backend.waitFor(() -> "2025-03-20 下午".equals(text(activity, R.id.appointment_time_content)));
        assertEquals("王明 心内科", text(activity, R.id.appointment_doctor_content));
        assertEquals("专家门诊", text(activity, R.id.service_type_content));
        assertEquals("张三  13800000000", text(activity, R.id.visist_content));
        assertEquals("温馨提示\n请提前30分钟取号\n", text(activity, R.id.txt_prompt));
        // For this row the cancel button shows and the pay button stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.health.im.R.id.pay_btn).getVisibility());

        activity.findViewById(R.id.cancel_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_cancel_appointment),
                ((TextView) confirm.findViewById(com.seldafen.R.id.tv_msg)).getText().toString());
        assertEquals("关闭", ((TextView) confirm.findViewById(com.seldafen.R.id.btn_left)).getText().toString());
        // The right button confirms the cancel, while the left one, 关闭, only closes the dialog.
        confirm.findViewById(com.seldafen.R.id.btn_right).performClick();
        Backend.waitFor(() -> mRefreshed != null);

        assertEquals("a1", mBackend.server().lastRequest("registerAppointmentCancel").getString("appointment_guid"));
        assertEquals(activity.getString(R.string.appointment_status_cancel_toast), ShadowToast.getTextOfLatestToast());
        // The cancel moves the posted appointment's status from 1 to 3, and the whole button bar
        // then hides.
        assertEquals(3, mRefreshed.getStatus());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
    }

    @Test
    public void currentAppointmentShowsWhatWasBooked() throws Exception {
        Appointment paid = row("c1");
        // Payment status 1 together with from_type pending is the case where no button bar is
        // expected.
        paid.setPayment_status(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentAppointmentDetailActivity.class)
                .putExtra("from_type", CurrentAppointmentDetailActivity.DETAIL_FROM_TYPE_PENDING_APPOINTMENT)
                .putExtra("appointment_id", "c1").putExtra("appointment_info", (android.os.Parcelable) paid);
        CurrentAppointmentDetailActivity activity = Robolectric.buildActivity(CurrentAppointmentDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> "2025-03-18 上午".equals(text(activity, R.id.current_appointment_time_content)));
        assertEquals("心内科", text(activity, R.id.current_appointment_department));
        assertEquals("普通门诊", text(activity, R.id.current_appointment_type));
        assertEquals("¥8", text(activity, R.id.current_appointment_cost));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
    }
}
