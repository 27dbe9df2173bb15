/*
 * Starts the pending-appointment request and routes its outcome to the view. The presenter builds
 * its own interactor from the context and passes itself in as the result listener, so both
 * callbacks below run for requests it started.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

import android.content.Context;

public class CurrentAppointmentPendingPresenterImpl implements CurrentAppointmentPendingPresenter, OnCurrentAppointmentPendingEndListener {


    private final CurrentAppointmentPendingView createAppointmentView;
    private final CurrentAppointmentPendingInteractor cteateAppointmentInteractor;

    public CurrentAppointmentPendingPresenterImpl (CurrentAppointmentPendingView doctorView, Context context) {
        this.createAppointmentView = doctorView;
        this.cteateAppointmentInteractor  = new CurrentAppointmentPendingInteractorImpl(context);
    }
    @Override
    public void onGetAppointmentSuccess(String data) {
        // Progress is hidden on success and on failure.
        createAppointmentView.hideProgress();
        createAppointmentView.getCurrentAppointmentEnd(data);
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
