/*
 * Runs a title-sorted doctor lookup for its view. The request method can show progress and passes
 * the id and title to the interactor with itself as the listener. The title callbacks hide
 * progress before giving the view the raw JSON or the error message.
 */
package com.evtario.patientbase.departmentdoctorforsameday;

import android.content.Context;

public class DepartmentDoctorForSameDayAppointmentPresenterImpl implements DepartmentDoctorForSameDayAppointmentPresenter, OnDoctorBySameDayEndListener {
    private final DepartmentDoctorForSameDayAppointmentView getDoctorView;
    private final DepartmentDoctorForSameDayAppointmentInteractor getDoctorInteractor;

    public DepartmentDoctorForSameDayAppointmentPresenterImpl(DepartmentDoctorForSameDayAppointmentView getDoctorView, Context context) {
        this.getDoctorView = getDoctorView;
        this.getDoctorInteractor = new DepartmentDoctorForSameDayAppointmentImpl(context);
    }

    @Override
    public void onDoctorByTitleSuccess(String jsonString) {
        // Progress is hidden first, even when none was shown, and only then is the JSON delivered.
        getDoctorView.hideProgress();
        getDoctorView.getDoctorEnd(jsonString);
    }

    @Override
    public void onDoctorByTitleFailure(String message) {
        getDoctorView.hideProgress();
        getDoctorView.setHttpException(message);
    }

    @Override
    public void hospitalDepartmentDoctorArraySortByTitle(String id, String title, boolean ifshowProgress) {
        if (ifshowProgress){
            getDoctorView.showProgress();
        }
        getDoctorInteractor.hospitalDepartmentDoctorArraySortByTitle(id, title, this);
    }
}
