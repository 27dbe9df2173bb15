/*
 * Ties the view to its interactor. The request method may show progress and then forwards the id
 * and date with this presenter as the callback target. Each callback first hides progress and then
 * gives the view the JSON result or the error message.
 */
package com.evtario.patientbase.departmentdoctorforappointment;

import android.content.Context;

public class DepartmentDoctorForAppointmentPresenterImpl implements DepartmentDoctorForAppointmentPresenter, OnDoctorByAppointmentEndListener {
    private final DepartmentDoctorForAppointmentView getDoctorView;
    private final DepartmentDoctorForAppointmentInteractor getDoctorInteractor;

    public DepartmentDoctorForAppointmentPresenterImpl(DepartmentDoctorForAppointmentView getDoctorView, Context context) {
        this.getDoctorView = getDoctorView;
        this.getDoctorInteractor = new DepartmentDoctorForAppointmentImpl(context);
    }

    @Override
    public void onDoctorByScheduleSuccess(String jsonString) {
        getDoctorView.hideProgress();
        getDoctorView.getDoctorEnd(jsonString);
    }

    @Override
    public void onDoctorByScheduleFailure(String message) {
        getDoctorView.hideProgress();
        getDoctorView.setHttpException(message);
    }

    @Override
    public void hospitalDepartmentDoctorArrayFilterBySchedule(String id, String date, boolean ifshowProgress) {
        // When false, no progress is shown, yet both callbacks still call hideProgress.
        if (ifshowProgress){
            getDoctorView.showProgress();
        }
        getDoctorInteractor.hospitalDepartmentDoctorArrayFilterBySchedule(id, date, this);
    }

}
