/*
 * Links a view to the interactor. It shows progress and starts the request with itself as
 * listener. On either outcome it hides progress and passes the response or the message to the
 * view.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

public class PatientBascInfoPresenterImpl implements PatientBascInfoPresenter, OnPatientBascInfoListener {

    private final PatientBascInfoView mPatientBascInfoView;
    private final PatientBascInfoInteractor mPatientBascInfoInteractor;

    public PatientBascInfoPresenterImpl(Context context, PatientBascInfoView patientBascInfoView){
        this.mPatientBascInfoView = patientBascInfoView;
        this.mPatientBascInfoInteractor = new PatientBascInfoInteractorImpl(context);
    }

    @Override
    public void getPatientBascInfo(String personId, String regId, String queryType, String telephone, String idCardno, String serviceType) {
        // Progress is shown before the request starts, and both callbacks hide it before
        // reporting, so the loading state ends on success and on failure alike.
        mPatientBascInfoView.showProgress();
        mPatientBascInfoInteractor.getPatientBascInfo(personId, regId, queryType, telephone, idCardno, serviceType, this);
    }

    @Override
    public void onGetPatientBascInfoSuccess(String response) {
        mPatientBascInfoView.hideProgress();
        mPatientBascInfoView.refreshPatientBascInfoSuccess(response);
    }

    @Override
    public void onGetPatientBascInfoFailure(String msg) {
        mPatientBascInfoView.hideProgress();
        mPatientBascInfoView.refreshPatientBascInfoFailure(msg);
    }
}
