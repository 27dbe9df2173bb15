/*
 * Starts the pending registration-appointment request and routes its outcome to the view. The
 * presenter builds its own interactor from the context and passes itself in as the result
 * listener, so both callbacks below run for requests it started.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

import android.content.Context;

public class RegisterAppointmentPendingPresenterImpl implements RegisterAppointmentPendingPresenter, OnRegisterAppointmentPendingEndListener {


    private final RegisterAppointmentPendingView createAppointmentView;
    private final RegisterAppointmentPendingInteractor cteateAppointmentInteractor;

    public RegisterAppointmentPendingPresenterImpl (RegisterAppointmentPendingView doctorView, Context context) {
        this.createAppointmentView = doctorView;
        this.cteateAppointmentInteractor  = new RegisterAppointmentPendingInteractorImpl(context);
    }
    @Override
    public void onGetAppointmentSuccess(String data) {
        // Progress is hidden on success and on failure.
        createAppointmentView.hideProgress();
        createAppointmentView.getAppointmentEnd(data);
    }

    @Override
    public void onGetAppointmentFailure(String msg) {
        createAppointmentView.hideProgress();
        createAppointmentView.setHttpException(msg);
    }

    @Override
    public void hospitalRegisterAppointmentPendingArray(boolean isshowprogress) {
        if (isshowprogress){
            createAppointmentView.showProgress();
        }
        cteateAppointmentInteractor.hospitalRegisterAppointmentPendingArray(this);
    }
}
