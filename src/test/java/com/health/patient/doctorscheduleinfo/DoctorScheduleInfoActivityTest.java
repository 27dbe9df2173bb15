/*
 * Builds the schedule info screen from a doctor, a schedule and a slot, parcelled as the slot
 * picker sends them. It checks that the date and slot times are joined into one line and that the
 * doctor and clinic class are shown. The next button is awaited until enabled, by which point the
 * visit line starts with the default card holder's name. Confirming the dialog then sends the
 * time-slot booking and starts the success screen. That screen is built from the started intent
 * and checked for the same time and a prompt naming the department.
 */
package com.health.patient.doctorscheduleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/**
 * A schedule's info screen as the time-slot picker starts it (the doctor, the schedule and the
 * chosen slot): the doctor's default card is filled in, and the confirmed appointment books the
 * slot for that card and opens the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorScheduleInfoActivityTest {
    /**
     * Provides the server whose card and booking replies this test depends on.
     */
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Reads a TextView's text by id from either activity in this test.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theConfirmedSlotIsBookedForTheDefaultCard() throws Exception {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("d-1");
        doctor.setDoctor_name("王明");
        doctor.setTitle("主任医师");
        doctor.setDepartment_name("心内科");
        DoctorSchedule schedule = new DoctorSchedule();
        schedule.setInfoId("s1");
        schedule.setDeptIdFromHIS("D01");
        // The tv_time line below is this regDate followed by the slot's start and end joined by a
        // hyphen.
        schedule.setRegDate("2025-03-18");
        schedule.setRegTimeType(1);
        schedule.setRegClass("专家门诊");
        DoctorScheduleTime time = new DoctorScheduleTime();
        time.setStartTime("08:00");
        time.setEndTime("08:30");
        // The sequence is sent as given, as timeSlotSeq, in the booking request.
        time.setTimeSlotSeq("1");
        Bundle extras = new Bundle();
        extras.putParcelable("doctor_info", doctor);
        extras.putParcelable("schedule_info", schedule);
        extras.putParcelable("schedule_time_info", time);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorScheduleInfoActivity.class).putExtras(extras);
        DoctorScheduleInfoActivity activity = Robolectric.buildActivity(DoctorScheduleInfoActivity.class, intent).setup().get();
        assertEquals("2025-03-18 08:00-08:30", text(activity, R.id.tv_time));
        assertEquals("王明", text(activity, R.id.tv_doctor_name));
        assertEquals("专家门诊", text(activity, R.id.tv_doctor_type));
        TextView next = (TextView) activity.findViewById(com.seldafen.R.id.next_btn);
        // Clicking next before it is enabled would come before the card has been filled in, so the
        // test waits for it.
        Backend.waitFor(next::isEnabled);
        assertTrue(text(activity, R.id.tv_visit).startsWith("张三"));

        // Next opens a confirmation dialog; only its right button sends the booking.
        next.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(com.seldafen.R.id.btn_right).performClick();
        // Peeking leaves the started intent queued, so it can still be taken after the request
        // checks.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JSONObject sent = mBackend.server().lastRequest("registerAppointmentCreateByTimeSlot");
        assertEquals("d-1", sent.getString("doctor_guid"));
        // The card id is not set in the test; it comes from the default card the server returned.
        assertEquals("201", sent.getString("card_id"));
        assertEquals("s1", sent.getString("infoId"));
        assertEquals("1", sent.getString("timeSlotSeq"));
        // No code is entered in this flow, so confirm_code goes out as an empty string.
        assertEquals("", sent.getString("confirm_code"));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleAppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Building the success screen from the started intent makes it read the same extras.
        ScheduleAppointmentSuccessActivity done = Robolectric.buildActivity(ScheduleAppointmentSuccessActivity.class, success).setup().get();
        assertEquals("2025-03-18 08:00-08:30", text(done, R.id.appointment_time));
        // The prompt takes the department from the doctor's department_name.
        assertEquals("请按时到心内科就诊", text(done, R.id.appointment_prompt));
    }
}
