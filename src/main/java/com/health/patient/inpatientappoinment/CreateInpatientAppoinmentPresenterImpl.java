/*
 * Drives the create-appointment flow. createInpatientAppoinment shows progress and hands the form
 * to the interactor, with this object as the callback. On either callback it first checks
 * isFinishing; if the view is closing it only logs and leaves the view untouched. Otherwise it
 * hides progress and then either reads data.commentDesc to open the success screen or passes the
 * error message on. parseExamInfo is a separate entry that turns an exam-info reply into a typed
 * list and patient fields for the view.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.ExamType;
import com.seldafen.util.Logger;

import java.util.List;

/**
 * 创建住院预约presenter实现类
 */

public class CreateInpatientAppoinmentPresenterImpl implements InpatientAppoinmentContact.CreateInpatientAppoinmentPresenter, InpatientAppoinmentContact.OnCreateInpatientAppoinmentFinishedListener {

    private final String TAG = getClass().getSimpleName();

    private final InpatientAppoinmentContact.InpatientAppoinmentView mInpatientAppoinmentView;
    private final InpatientAppoinmentContact.CreateInpatientAppoinmentInteractor mInpatientAppoinmentInteractor;

    public CreateInpatientAppoinmentPresenterImpl(InpatientAppoinmentContact.InpatientAppoinmentView inpatientAppoinmentView, Context context) {
        mInpatientAppoinmentView = inpatientAppoinmentView;
        mInpatientAppoinmentInteractor = new CreateInpatientAppoinmentInteractorImpl(context);
    }

    @Override
    public void onCreateInpatientAppoinmentSuccess(String resultData) {
        // When the view is finishing, progress is not hidden and no navigation happens, so a
        // screen that is already closing gets no further calls.
        if (mInpatientAppoinmentView.isFinishing()) {
            Logger.d(TAG, "InpatientAppoinmentView is finishing!");
        } else {
            mInpatientAppoinmentView.hideProgress();
            dealWithCreateResult(resultData);
        }
    }

    @Override
    public void onCreateInpatientAppoinmentFailure(String errMsg) {
        if (mInpatientAppoinmentView.isFinishing()) {
            Logger.d(TAG, "InpatientAppoinmentView is finishing!");
        } else {
            mInpatientAppoinmentView.hideProgress();
            mInpatientAppoinmentView.setHttpException(errMsg);
        }
    }

    @Override
    public void createInpatientAppoinment(String type, String inPatientNo, String name, String mobile, String confirmCode, String timeSlot, String examId, String comment) {
        mInpatientAppoinmentView.showProgress();
        mInpatientAppoinmentInteractor.createInpatientAppoinment(type, inPatientNo, name, mobile, confirmCode, timeSlot, examId, comment, this);
    }

    @Override
    public void parseExamInfo(String resultData) {
        // Expects {"data":{"inPatientNo":...,"name":...,"commentDesc":...,"examTypes":[...]}}.
        // examTypes is read back as a string and reparsed so fastjson maps each element to
        // ExamType; a two-element array gives a list of two ExamType objects.
        JSONObject jsonDoctorAppintmentInfo = JSONObject.parseObject(resultData);
        JSONObject jsonData = jsonDoctorAppintmentInfo.getJSONObject("data");
        String inPatientNo = jsonData.getString("inPatientNo");
        String patientName = jsonData.getString("name");
        String commentDesc = jsonData.getString("commentDesc");
        String patientsJson = jsonData.getString("examTypes");
        List<ExamType> patients = JSON.parseArray(patientsJson, ExamType.class);
        mInpatientAppoinmentView.updateExamInfo(patients, patientName, inPatientNo, commentDesc);
    }

    /**
     * The success callback calls this only after hiding progress. It reads just commentDesc from
     * data and ignores every other field.
     */
    public void dealWithCreateResult(String resultData) {
        JSONObject jsonDoctorAppintmentInfo = JSONObject.parseObject(resultData);
        JSONObject jsonData = jsonDoctorAppintmentInfo.getJSONObject("data");
        String commentDesc = jsonData.getString("commentDesc");
        mInpatientAppoinmentView.navigateToInpatientAppointmentSuccessActivity(commentDesc);
    }
}
