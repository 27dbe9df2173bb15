/*
 * Connects a doctor-list view to the schedule-filtered doctor request. A call can show progress,
 * then hands the position and date to the interactor with this presenter as the listener. The
 * matching callback later hides progress and passes the raw JSON or the error message to the view.
 */
package com.evtario.patientbase.departmentdoctorbyExpert;

import android.content.Context;

public class DepartmentDoctorByExpertPresenterImpl implements DepartmentDoctorByExpertPresenter, OnDoctorByTitleEndListener {
    private final DepartmentDoctorByExpertView getDoctorView;
    private final DepartmentDoctorByExpertInteractor getDoctorInteractor;

    public DepartmentDoctorByExpertPresenterImpl(DepartmentDoctorByExpertView getDoctorView, Context context) {
        this.getDoctorView = getDoctorView;
        this.getDoctorInteractor = new DepartmentDoctorByExpertImpl(context);
    }

    @Override
    public void onDoctorByTitleSuccess(String jsonString) {
        // Progress is hidden even when the request was started without showing it, so the view's
        // hideProgress must handle being called without a prior showProgress.
        getDoctorView.hideProgress();
        getDoctorView.getDoctorEnd(jsonString);
    }

    @Override
    public void onDoctorByTitleFailure(String message) {
        getDoctorView.hideProgress();
        getDoctorView.setHttpException(message);
    }

    @Override
    public void hospitalDepartmentDoctorArraySortBySchedule(String position, String searchdate, boolean ifshowProgress) {
        if (ifshowProgress){
            getDoctorView.showProgress();
        }
        getDoctorInteractor.hospitalDepartmentDoctorArraySortBySchedule(position,searchdate, this);
    }
}
