/*
 * Connects the schedule screen to the network fetch. getDoctorScheduleTime shows a progress
 * indicator and starts the request with this presenter as listener. Each outcome hides the
 * indicator, then passes the raw result to the view for refresh or the message for error display.
 * The interactor is built from the given context.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;

public class DoctorScheduleTimePresenterImpl implements DoctorScheduleTimePresenter,
        OnGetDoctorScheduleTimeFinishedListener {

    private final DoctorScheduleTimeView doctorScheduleView;
    private final DoctorScheduleTimeInteractor doctorScheduleInteractor;

    public DoctorScheduleTimePresenterImpl(DoctorScheduleTimeView doctorView, Context context) {
        doctorScheduleView = doctorView;
        doctorScheduleInteractor = new DoctorScheduleTimeInteractorImpl(context);
    }

    @Override
    public void onGetDoctorScheduleSuccess(String result) {
        doctorScheduleView.hideProgress();
        doctorScheduleView.refreshScheduleTime(result);
    }

    @Override
    public void onGetDoctorScheduleFailure(String result) {
        doctorScheduleView.hideProgress();
        doctorScheduleView.setHttpException(result);
    }

    @Override
    public void getDoctorScheduleTime(String infoId) {
        // Progress is shown before the request starts so that either callback can hide it.
        doctorScheduleView.showProgress();
        doctorScheduleInteractor.getDoctorScheduleTime(infoId, this);
    }
}
