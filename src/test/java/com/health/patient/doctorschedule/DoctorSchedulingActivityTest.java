/*
 * Walks a doctor's schedule through to booking under Robolectric. The schedule screen loads three
 * clinics for the doctor and department in the extras. Today's row books straight to the schedule
 * info screen, while the third row opens the time-slot screen. That screen is then built from the
 * captured intent, loads two slots and forwards the first. Started activities come off the shadow
 * in launch order, so each click's intent is taken before the next click.
 */
package com.health.patient.doctorschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.health.patient.doctorscheduleinfo.SpecialDoctorScheduleInfoActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Session;

/**
 * A doctor's schedule as the department's doctor list opens it ("doctor_info", "department_id",
 * "is_no_doctor_ordinary_number"): today's and later clinics show; today's books at once, a later
 * one goes through its time slots, and the slot picked goes on to booking.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorSchedulingActivityTest {
    /**
     * Supplies the server whose schedule and slot replies produce the rows and texts checked
     * below.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void scheduleAndItsTimesLeadOnToBooking() throws Exception {
        // A logged-in session has to exist before the screen sends its schedule request.
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-1");
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("doc1");
        doctor.setDoctor_name("王明");
        // The service class set here must reach the schedule request unchanged as regServiceClass.
        doctor.setRegServiceClass("2");
        Bundle bd = new Bundle();
        bd.putParcelable("doctor_info", doctor);
        bd.putString("department_id", "D01");
        // These keys match what the department's doctor list passes; the doctor is parcelled so
        // the screen can read its guid, name and service class back.
        bd.putBoolean("is_no_doctor_ordinary_number", true);
        DoctorSchedulingActivity activity = Robolectric.buildActivity(DoctorSchedulingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class).putExtras(bd)).setup().get();
        // The doctor's name becomes the window title, so it is looked up from the decor view.
        assertEquals("王明", text(activity.getWindow().getDecorView(), R.id.title));

        ListView list = (ListView) activity.findViewById(R.id.scheduling_list);
        // The adapter is read only once all three clinics are in; the request's doctor_guid,
        // deptIdFromHIS and regServiceClass mirror the extras above.
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("doc1", mBackend.server().lastRequest("doctorSchedulePT").getString("doctor_guid"));
        assertEquals("D01", mBackend.server().lastRequest("doctorSchedulePT").getString("deptIdFromHIS"));
        assertEquals("2", mBackend.server().lastRequest("doctorSchedulePT").getString("regServiceClass"));
        // getView with no convert view inflates a fresh row for position 0, today's clinic;
        // position 2 is the later one.
        View today = list.getAdapter().getView(0, null, list);
        assertEquals("3-18 周一 下午", text(today, R.id.schedule_time));
        // Today's row shows the register label on its button, whereas the later row instead shows
        // a signal_source figure of 12/30.
        assertEquals(activity.getString(R.string.register_label), text(today, R.id.schedule_btn));
        View later = list.getAdapter().getView(2, null, list);
        assertEquals("3-20 周三 上午", text(later, R.id.schedule_time));
        assertEquals("12/30", text(later, R.id.signal_source));

        // Today's clinic skips time slots: its button starts the info screen at once, with
        // schedule s4.
        today.findViewById(R.id.schedule_btn).performClick();
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDoctorScheduleInfoActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("s4", ((DoctorSchedule) booking.getParcelableExtra("schedule_info")).getInfoId());

        // The later clinic's button opens the slot picker instead of booking.
        later.findViewById(R.id.schedule_btn).performClick();
        Intent times = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorSchedulingTimeActivity.class.getName(), times.getComponent().getClassName());

        // Replaying the captured intent runs the slot screen with exactly the extras the schedule
        // screen sent.
        DoctorSchedulingTimeActivity timeActivity = Robolectric.buildActivity(DoctorSchedulingTimeActivity.class, times).setup().get();
        ListView slots = (ListView) timeActivity.findViewById(R.id.scheduling_list);
        Backend.waitFor(() -> slots.getAdapter().getCount() == 2);
        // The slot request carries infoId s1, the later clinic, not today's s4.
        assertEquals("s1", mBackend.server().lastRequest("doctorAppointmentTime").getString("infoId"));
        View slot = slots.getAdapter().getView(0, null, slots);
        assertEquals("上午 08:00-08:30", text(slot, R.id.schedule_time));
        // The count text is formatted through a resource with 3 as its argument.
        assertEquals(timeActivity.getString(R.string.schedule_time_item_count, 3), text(slot, R.id.schedule_count));

        ((ViewGroup) slot).getChildAt(0).performClick();
        // Picking a slot starts the info screen with both the schedule and the slot, and the slot
        // screen finishes once it has handed them on.
        Intent chosen = shadowOf(timeActivity).getNextStartedActivity();
        assertEquals(SpecialDoctorScheduleInfoActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("s1", ((DoctorSchedule) chosen.getParcelableExtra("schedule_info")).getInfoId());
        assertEquals("08:00", ((DoctorScheduleTime) chosen.getParcelableExtra("schedule_time_info")).getStartTime());
        assertTrue(timeActivity.isFinishing());
    }

    /**
     * Takes a View rather than an activity so it serves rows and the decor view alike.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
