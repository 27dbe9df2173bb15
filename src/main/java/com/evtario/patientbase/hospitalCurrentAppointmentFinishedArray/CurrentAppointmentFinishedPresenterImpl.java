/*
 * Starts the finished-appointment request and routes its outcome to the view. The presenter builds
 * its own interactor from the context and passes itself in as the result listener, so both
 * callbacks below run for requests it started.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

import android.content.Context;

public class CurrentAppointmentFinishedPresenterImpl implements CurrentAppointmentFinishedPresenter, OnCurrentAppointmentFinishedEndListener {


    private final CurrentAppointmentFinishedView createAppointmentView;
    private final CurrentAppointmentFinishedInteractor cteateAppointmentInteractor;

    public CurrentAppointmentFinishedPresenterImpl (CurrentAppointmentFinishedView doctorView, Context context) {
        this.createAppointmentView = doctorView;
        this.cteateAppointmentInteractor  = new CurrentAppointmentFinishedInteractorImpl(context);
    }
    @Override
    public void onGetAppointmentSuccess(String data) {
        // Progress is hidden on success and on failure.
        createAppointmentView.hideProgress();
        createAppointmentView.getCurrentAppointmentFinished(data);
    }

    @Override
    public void onGetAppointmentFailure(String msg) {
        createAppointmentView.hideProgress();
        createAppointmentView.setHttpException(msg);
    }

    @Override
    public void hospitalRegisterAppointmentFinishedArray(boolean isshowprogress) {
        if (isshowprogress){
            createAppointmentView.showProgress();
        }
        cteateAppointmentInteractor.hospitalRegisterAppointmentFinishedArray(this);
    }
}
