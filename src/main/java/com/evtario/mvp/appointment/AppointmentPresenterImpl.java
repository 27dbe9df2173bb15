/*
 * Connects an appointment list view to AppointmentInteractorImpl. getAppointmentArray passes this
 * presenter as the callback, and the two listener methods update the view once the request ends.
 */
package com.evtario.mvp.appointment;

import android.content.Context;

public class AppointmentPresenterImpl implements AppointmentPresenter,OnGetAppointmentListener {
    private final AppointmentListView appointmentView;
    private final AppointmentInteractor appointmentInteractor;

    public AppointmentPresenterImpl(AppointmentListView doctorView, Context context) {
        this.appointmentView = doctorView;
        this.appointmentInteractor = new AppointmentInteractorImpl(context);
    }

    @Override
    public void onGetAppointmentSuccess(String result) {
        // Progress is hidden before the view receives the raw response string, which the view
        // parses itself.
        appointmentView.hideProgress();
        appointmentView.refreshAppointment(result);
    }

    @Override
    public void onGetAppointmentFailure(String errorMessage) {
        // On failure the error is shown first and progress hidden afterwards, the reverse of the
        // success order.
        appointmentView.setHttpException(errorMessage);
        appointmentView.hideProgress();
    }

    @Override
    public void getAppointmentArray(int pageNo, int pageSize, String status, String type) {
        appointmentInteractor.getAppointmentArray(pageNo,pageSize,status,type,this);
    }
}
