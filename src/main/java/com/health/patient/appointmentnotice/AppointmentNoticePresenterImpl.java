/*
 * Links the appointment-notice view to its interactor and passes itself as the callback. On
 * success the raw response goes to the view, which shows it as a dialog. Failures are dropped, so
 * the user sees nothing when the request fails.
 */
package com.health.patient.appointmentnotice;

import android.content.Context;

public class AppointmentNoticePresenterImpl implements AppointmentNoticePresenter, OnAppointmentNoticeListener {

    private final AppointmentNoticeView mView;
    private final AppointmentNoticeInteractor mInteractor;

    public AppointmentNoticePresenterImpl(AppointmentNoticeView view, Context context) {
        this.mView = view;
        this.mInteractor = new AppointmentNoticeInteractorImpl(context);
    }

    @Override
    public void getAppointmentNotice(String deptId) {
        this.mInteractor.getAppointmentNotice(deptId, this);
    }

    @Override
    public void onGetAppointmentNoticeSuccess(String responseInfo) {
        this.mView.showAppointmentNoticeDialog(responseInfo);
    }

    @Override
    public void onGetAppointmentNoticeFailure(String errorInfo) {
        //not show error
    }

}
