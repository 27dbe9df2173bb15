package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailPresenterImpl;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentDetail;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.cancelappointment.CancelAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdPresenterImpl;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailPresenterImpl;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendPresenterImpl;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeAdapter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeListModel;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenterImpl;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedPresenterImpl;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray.RegisterAppointmentFinishedPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenterImpl;
import com.evtario.patientbase.util.BasePatientUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import de.greenrobot.event.EventBus;
import testsupport.Backend;

/**
 * Appointments through the patient base's presenters and interactors, as its screens join them,
 * against the backend stand-in: one for a doctor's schedule time is created with the card's
 * confirmation code, shows in the pending list and its detail, and is cancelled; the current
 * appointment made for an order id, its detail and the finished lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Context mApp = RuntimeEnvironment.getApplication();
    private final RecordingView mView = new RecordingView();
    private DoctorScheduleTime mPicked;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(DoctorScheduleTimeEvent event) {
        mPicked = event.getDoctorScheduleTime();
    }

    @Test
    public void appointmentForScheduleTimeIsCreatedShownAndCancelled() throws Exception {
        JSONObject times = mView.data(() -> new DoctorScheduleTimePresenterImpl(mView, mApp).getDoctorScheduleTime("s1"));
        DoctorScheduleTimeAdapter adapter = new DoctorScheduleTimeAdapter(mApp, "2025-03-18");
        adapter.alertData(JSON.parseObject(times.toJSONString(), DoctorScheduleTimeListModel.class).getList());
        View free = adapter.getView(0, null, new FrameLayout(mApp));
        View full = adapter.getView(1, null, new FrameLayout(mApp));
        assertEquals("2025-03-18 08:00-08:30", text(free, R.id.schedule_time));
        assertEquals("剩余3个", text(free, R.id.schedule_count));
        assertFalse(((ViewGroup) full).getChildAt(0).isClickable());
        EventBus.getDefault().register(this);
        ((ViewGroup) free).getChildAt(0).performClick();
        assertEquals("1", mPicked.getTimeSlotSeq());

        mView.data(() -> new CardConfirmCodeSendPresenterImpl(mView, mApp).registrationCardConfirmCodeSend("register_appointment", "card1"));
        String code = mBackend.server().issuedCode("card1");
        String guid = mView.data(() -> new CreateAppointmentPresenterImpl(mView, mApp).registerAppointmentCreate("D01", "doc1",
                "card1", "2025-03-18", "1", mPicked.getStartTime(), mPicked.getEndTime(), mPicked.getTimeSlotSeq(), "s1", code))
                .getString("appointment_guid");
        assertNotNull(guid);

        Appointment pending = pending(guid);
        assertEquals("2025-03-18", pending.getTime());
        assertEquals("待确认", status(pending, false));
        AppointmentDetail detail = detail(pending.getId());
        assertEquals("08:00", mBackend.server().lastRequest("registerAppointmentCreateByTimeSlot").getString("startTime"));
        assertEquals("2025-03-18", detail.getTime());
        assertEquals("1", detail.getCancelable());

        mView.data(() -> new CancelAppointmentPresenterImpl(mView, mApp).registerAppointmentCancel(detail.getAppointment_guid()));
        assertEquals("已取消", status(pending(guid), false));
        assertEquals("0", detail(pending.getId()).getCancelable());
        assertEquals("预约成功", status(pending("a1"), false));
    }

    @Test
    public void currentAppointmentForOrderIdAndFinishedLists() throws Exception {
        Order order = mView.data(() -> new CreateAppointmentOrderIdPresenterImpl(mView, mApp).registerAppointmentCreateByTimeSlotV1(
                "doc1", "card1", "2025-03-18", "1", "D01", "s1", "门诊楼二层", "1", "1", "", "123456", "08:00", "08:30", "1"))
                .toJavaObject(Order.class);
        assertEquals("12.50", order.getCost());
        JSONObject sent = mBackend.server().lastRequest("registerAppointmentCreateByTimeSlotV1");
        assertEquals("D01", sent.getString("deptIdFromHIS"));
        assertEquals("s1", sent.getString("infoId"));

        List<Appointment> current = mView.data(() -> new CurrentAppointmentPendingPresenterImpl(mView, mApp)
                .hospitalRegisterAppointmentPendingArray(true)).toJavaObject(AppointmentModel.class).getArray();
        assertEquals(2, current.size());
        Appointment made = current.get(1);
        assertEquals(order.getOrder_id(), made.getId());
        assertEquals("待确认", status(made, false));
        AppointmentDetail detail = mView.data(() -> new GetCurrentAppointmentDetailPresenterImpl(mView, mApp)
                .getRegisterAppointmentDetail(made.getId(), "1")).toJavaObject(AppointmentDetail.class);
        assertEquals("card1", detail.getCard_id());
        assertEquals("1", detail.getPayable());

        Appointment finishedCurrent = mView.data(() -> new CurrentAppointmentFinishedPresenterImpl(mView, mApp)
                .hospitalRegisterAppointmentFinishedArray(false)).toJavaObject(AppointmentModel.class).getArray().get(0);
        assertEquals("李华", finishedCurrent.getDoctor_name());
        Appointment finished = mView.data(() -> new RegisterAppointmentFinishedPresenterImpl(mView, mApp)
                .hospitalRegisterAppointmentFinishedArray(true)).toJavaObject(AppointmentModel.class).getAppointment_array().get(0);
        assertEquals("已完成", status(finished, true));
    }

    private Appointment pending(String guid) throws InterruptedException {
        for (Appointment appointment : mView.data(() -> new RegisterAppointmentPendingPresenterImpl(mView, mApp)
                .hospitalRegisterAppointmentPendingArray(true)).toJavaObject(AppointmentModel.class).getAppointment_array()) {
            if (guid.equals(appointment.getGuid())) {
                return appointment;
            }
        }
        throw new AssertionError("not pending: " + guid);
    }

    private AppointmentDetail detail(String id) throws InterruptedException {
        return mView.data(() -> new GetAppointmentDetailPresenterImpl(mView, mApp).getRegisterAppointmentDetail(id))
                .toJavaObject(AppointmentDetail.class);
    }

    /** The status text an appointment row shows. */
    private String status(Appointment appointment, boolean finished) {
        return mApp.getString(BasePatientUtil.getScheduleStatus(appointment.getStatus(), finished));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
