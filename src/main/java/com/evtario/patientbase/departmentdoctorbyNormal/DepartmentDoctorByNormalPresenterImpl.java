/*
 * Runs one schedule-filtered doctor lookup for its view. It may show progress, then asks the
 * interactor for the list with itself as the listener. On completion it hides progress and gives
 * the view either the raw JSON or the error message.
 */
package com.evtario.patientbase.departmentdoctorbyNormal;

import android.content.Context;

public class DepartmentDoctorByNormalPresenterImpl implements DepartmentDoctorByNormalPresenter, OnDoctorByNormalEndListener {
    private final DepartmentDoctorByNormalView getDoctorView;
    private final DepartmentDoctorByNormalInteractor getDoctorInteractor;

    public DepartmentDoctorByNormalPresenterImpl(DepartmentDoctorByNormalView getDoctorView, Context context) {
        this.getDoctorView = getDoctorView;
        this.getDoctorInteractor = new DepartmentDoctorByNormalImpl(context);
    }

    @Override
    public void onDoctorByScheduleSuccess(String jsonString) {
        getDoctorView.hideProgress();
        getDoctorView.getDoctorEnd(jsonString);
    }

    @Override
    public void onDoctorByScheduleFailure(String message) {
        // hideProgress runs on every outcome, including calls made with ifshowProgress false,
        // before the error message reaches the view.
        getDoctorView.hideProgress();
        getDoctorView.setHttpException(message);
    }

    @Override
    public void hospitalDepartmentDoctorArrayFilterBySchedule(String position, String searchdate, boolean ifshowProgress) {
        if (ifshowProgress){
            getDoctorView.showProgress();
        }
        getDoctorInteractor.hospitalDepartmentDoctorArrayFilterBySchedule(position, searchdate, this);
    }
}
