/*
 * Presenter for the appointment doctor list: it can show a progress indicator, asks the interactor
 * for a page, and receives the outcome through its own listener callbacks. Both success and
 * failure hide progress before updating the view, so the hide also runs when progress was never
 * shown.
 */
package com.evtario.patientbase.myAppointmentdoctor;

import android.content.Context;

public class AppointmentDoctorPresenterImpl implements AppointmentDoctorPresenter, OnGetAppointmentDoctorListener {
    private final AppointmentDoctorView doctorView;
    private final AppointmentDoctorInteractor doctorInteractor;

    public AppointmentDoctorPresenterImpl(AppointmentDoctorView doctorView, Context context) {
        this.doctorView = doctorView;
        this.doctorInteractor = new AppointmentDoctorInteractorImpl(context);
    }

    @Override
    public void myAppointmentHospitalDoctorArray(int pageNo, int pageSize, boolean isshowProgress) {
        // Passing false lets a caller refresh without a progress indicator.
        if (isshowProgress) {
            doctorView.showProgress();
        }
        doctorInteractor.myAppointmentHospitalDoctorArray(pageNo, pageSize, this);
    }

    @Override
    public void onGetDoctorListSuccess(String result) {
        doctorView.hideProgress();
        doctorView.refreshDcotors(result);
    }

    @Override
    public void onGetDoctorListFailure(String error) {
        doctorView.hideProgress();
        doctorView.setHttpException(error);
    }
}
