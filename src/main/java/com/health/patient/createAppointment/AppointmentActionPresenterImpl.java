/*
 * Links the appointment view to the network interactor. An update request first shows progress and
 * then starts the interactor call with this presenter as the listener. Either outcome hides the
 * progress, then passes the raw result or the error text to the view.
 */
package com.health.patient.createAppointment;

import android.content.Context;

public class AppointmentActionPresenterImpl implements AppointmentActionPresenter,OnAppointmentActionFinishedListener {

    private final AppointmentActionView actionView;
    private final AppointmentActionInteractor actionInteractor;

    public AppointmentActionPresenterImpl(AppointmentActionView loginView,Context context) {
        this.actionView = loginView;
        actionInteractor = new AppointmentActionInteractorImpl(context);
    }

    @Override
    public void onUpdateAppointmentStatusDatSuccess(String result) {
        actionView.hideProgress();
        actionView.appointmentActionEnd(result);
    }

    @Override
    public void onUpdateAppointmentStatusFailure(String error) {
        actionView.hideProgress();
        actionView.setHttpException(error);
    }

    @Override
    public void updateAppointmentStatus(String appointmentGuid, String doctorGuid, String patientGuid, String event, String address, String time, String memo, String operation) {
        actionView.showProgress();
        // Passing this as the listener routes the interactor's result back to the two callbacks
        // above.
        actionInteractor.updateAppointmentStatus(appointmentGuid, doctorGuid, patientGuid, event, address, time, memo, operation, this);
    }


}
