package com.evtario.patientbase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.appointmentdetail.GetAppointmentDetailView;
import com.evtario.patientbase.cancelappointment.CancelAppointmentView;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.createappointmentorderid.CreateAppointmentOrderIdView;
import com.evtario.patientbase.currentappointmentdetail.GetCurrentAppointmentDetailView;
import com.evtario.patientbase.departmentdoctorbyExpert.DepartmentDoctorByExpertView;
import com.evtario.patientbase.departmentdoctorbyNormal.DepartmentDoctorByNormalView;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentView;
import com.evtario.patientbase.departmentdoctorforsameday.DepartmentDoctorForSameDayAppointmentView;
import com.evtario.patientbase.doctorschedulemsg.CardConfirmCodeSendView;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeView;
import com.evtario.patientbase.expertscheduling.ExpertSchedulingView;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedView;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingView;
import com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray.RegisterAppointmentFinishedView;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingView;
import com.evtario.patientbase.myAppointmentdoctor.AppointmentDoctorView;

import testsupport.Backend;

/**
 * A view for the appointment and doctor presenters while their screens (com.health.patient) are
 * not in the build: it keeps the answer or error each presenter hands it, and whether progress
 * was hidden again, as those screens receive them.
 */
public class RecordingView implements DoctorScheduleTimeView, CardConfirmCodeSendView, CreateAppointmentView,
        CreateAppointmentOrderIdView, GetAppointmentDetailView, GetCurrentAppointmentDetailView,
        CancelAppointmentView, RegisterAppointmentPendingView, RegisterAppointmentFinishedView,
        CurrentAppointmentPendingView, CurrentAppointmentFinishedView, DepartmentDoctorByExpertView,
        DepartmentDoctorByNormalView, DepartmentDoctorForAppointmentView,
        DepartmentDoctorForSameDayAppointmentView, ExpertSchedulingView, AppointmentDoctorView {

    private volatile String mResult;
    private volatile String mError;
    private int mShownProgress;

    /** Runs the call and waits for its answer; gives the answer's "data" object. */
    public JSONObject data(Runnable call) throws InterruptedException {
        return JSON.parseObject(answer(call)).getJSONObject("data");
    }

    /** Runs the call and waits for the error text a presenter hands over. */
    public String error(Runnable call) throws InterruptedException {
        mError = null;
        mResult = null;
        call.run();
        Backend.waitFor(() -> mError != null || mResult != null);
        if (mResult != null) {
            throw new AssertionError("answered " + mResult);
        }
        return mError;
    }

    private String answer(Runnable call) throws InterruptedException {
        mError = null;
        mResult = null;
        call.run();
        Backend.waitFor(() -> mError != null || mResult != null);
        if (mError != null) {
            throw new AssertionError(mError);
        }
        if (mShownProgress != 0) {
            throw new AssertionError("progress still shown");
        }
        return mResult;
    }

    private void record(String result) {
        mResult = result;
    }

    @Override
    public void setHttpException(String error) {
        mError = error;
    }

    @Override
    public void createAppointmentOrderIdFailure(String error) {
        mError = error;
    }

    @Override
    public void showProgress() {
        mShownProgress++;
    }

    @Override
    public void hideProgress() {
        mShownProgress = Math.max(0, mShownProgress - 1);
    }

    @Override
    public void refreshScheduleTime(String result) {
        record(result);
    }

    @Override
    public void confirmCodeSendFinish(String result) {
        record(result);
    }

    @Override
    public void createAppointmentFinish(String result) {
        record(result);
    }

    @Override
    public void createAppointmentOrderIdSuccess(String result) {
        record(result);
    }

    @Override
    public void getAppointmentDetailFinish(String result) {
        record(result);
    }

    @Override
    public void cancelAppointmentFinish(String result) {
        record(result);
    }

    @Override
    public void getAppointmentEnd(String result) {
        record(result);
    }

    @Override
    public void getCurrentAppointmentEnd(String result) {
        record(result);
    }

    @Override
    public void getCurrentAppointmentFinished(String result) {
        record(result);
    }

    @Override
    public void getDoctorEnd(String result) {
        record(result);
    }

    @Override
    public void refreshExpertScheduling(String response) {
        record(response);
    }

    @Override
    public void refreshDcotors(String result) {
        record(result);
    }
}
