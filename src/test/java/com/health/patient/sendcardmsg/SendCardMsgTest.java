/*
 * Covers the two SMS confirmation screens, each built directly from the intent its caller would
 * send. Each screen asks the server to text a code for the card as soon as it opens, and the
 * server records that code under the card id. Submitting goes through the shared enter helper. The
 * schedule test follows a correct code to the booking request, the success screen and its chat
 * shortcut. The payment test checks that an empty code is stopped on the screen and a wrong one is
 * refused by the server.
 */
package com.health.patient.sendcardmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.RegistrationCard;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Texts;

/**
 * The SMS confirmation screens: the schedule's (with the doctor, schedule, time slot and card a
 * schedule info screen hands on) texts a code for the card when it opens, and the code books the
 * time slot and opens the success screen, which shows the time and where to go and greets the
 * doctor in a chat; the payment's (as
 * the payment screen starts it, "cashier:card_id", "cashier:type", from "paymentByOrderId") texts
 * a code for the payment's kind and refuses an empty or wrong code.
 */
@RunWith(RobolectricTestRunner.class)
public class SendCardMsgTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Both screens use the same pincode field and submit button ids, so the helper takes any
     * Activity.
     */
    private static void enter(android.app.Activity activity, String code) {
        ((EditText) activity.findViewById(com.seldafen.R.id.pincode)).setText(code);
        activity.findViewById(R.id.submit_btn).performClick();
    }

    @Test
    public void theCardsCodeBooksTheTimeSlot() throws Exception {
        // Fills only the fields asserted later or needed for the booking: the doctor's guid, name
        // and department, the schedule's date, slot times and sequence, and the card's id.
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("doc1");
        doctor.setDoctor_name("王明");
        doctor.setDepartment_name("心内科");
        DoctorSchedule schedule = new DoctorSchedule();
        schedule.setInfoId("s1");
        schedule.setDeptIdFromHIS("D01");
        schedule.setRegDate("2025-03-18");
        schedule.setRegTimeType(1);
        DoctorScheduleTime time = new DoctorScheduleTime();
        time.setStartTime("08:00");
        time.setEndTime("08:30");
        time.setTimeSlotSeq("1");
        RegistrationCard card = new RegistrationCard();
        card.setCard_id("card1");
        card.setCard_no("0001234");
        Bundle extras = new Bundle();
        extras.putParcelable("doctor_info", doctor);
        extras.putParcelable("schedule_info", schedule);
        extras.putParcelable("schedule_time_info", time);
        extras.putParcelable("registerCard_info", card);
        // The four parcelables go under the extra keys the schedule screen reads, as the schedule
        // info screen would pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorScheduleMsgInfoActivity.class).putExtras(extras);
        DoctorScheduleMsgInfoActivity activity = Robolectric.buildActivity(DoctorScheduleMsgInfoActivity.class, intent).setup().get();
        // No click is needed, because the code is requested when the screen opens and is keyed by
        // the card's id, not by a mobile.
        Backend.waitFor(() -> mBackend.server().issuedCode("card1") != null);
        assertEquals("register_appointment", mBackend.server().lastRequest("registrationCardConfirmCodeSend").getString("operation"));

        enter(activity, mBackend.server().issuedCode("card1"));
        // peek leaves the started intent in place, so getNextStartedActivity below can still take
        // it.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JSONObject sent = mBackend.server().lastRequest("registerAppointmentCreateByTimeSlot");
        assertEquals("doc1", sent.getString("doctor_guid"));
        // The booking request carries the doctor's guid and the time slot's sequence from the
        // extras.
        assertEquals("1", sent.getString("timeSlotSeq"));

        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleAppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());
        ScheduleAppointmentSuccessActivity done = Robolectric.buildActivity(ScheduleAppointmentSuccessActivity.class, success).setup().get();
        // The success screen joins the schedule date with the slot's start and end times, and its
        // prompt names the department.
        assertEquals("2025-03-18 08:00-08:30", ((TextView) done.findViewById(R.id.appointment_time)).getText().toString());
        assertEquals("请按时到心内科就诊", ((TextView) done.findViewById(R.id.appointment_prompt)).getText().toString());
        Texts.find(done, done.getString(R.string.schedule_success_say_hello)).performClick();
        // The say-hello button starts a chat whose intent carries the doctor's chat id and name.
        Intent chat = shadowOf(done).getNextStartedActivity();
        assertEquals("bob", chat.getStringExtra("id"));
        assertEquals("王明", chat.getStringExtra("name"));
    }

    @Test
    public void thePaymentsCodeIsTextedAndAnEmptyOrWrongCodeRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPayMsgInfoActivity.class)
                .putExtra("cashier:card_id", "card1").putExtra("from_type", "paymentByOrderId").putExtra("cashier:type", "3");
        // Built from the extras the payment screen sends: the card id, the payment type and the
        // from type.
        VerifyPayMsgInfoActivity activity = Robolectric.buildActivity(VerifyPayMsgInfoActivity.class, intent).setup().get();
        Backend.waitFor(() -> mBackend.server().issuedCode("card1") != null);
        // The code request's operation follows the from type, here a payment rather than an
        // appointment.
        assertEquals("appointment_payment", mBackend.server().lastRequest("registrationCardConfirmCodeSend").getString("operation"));

        enter(activity, "");
        // An empty code shows the pincode hint as a toast and sends no validate request.
        assertEquals(activity.getString(com.seldafen.R.string.hint_signup_pincode), ShadowToast.getTextOfLatestToast());
        assertNull(mBackend.server().lastRequest("smsConfirmCodeValidate"));

        String issued = mBackend.server().issuedCode("card1");
        // Picks a code certain to differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        enter(activity, issued.equals("000000") ? "111111" : "000000");
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The validate request carries the sms_type expected for this payment type, and a refused
        // code leaves the screen open.
        assertEquals("10", mBackend.server().lastRequest("smsConfirmCodeValidate").getString("sms_type"));
        assertFalse(activity.isFinishing());
    }
}
