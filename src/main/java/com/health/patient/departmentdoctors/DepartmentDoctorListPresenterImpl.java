/*
 * Connects a doctor-list view to DepartmentDoctorListInteractorImpl and passes itself as the
 * interactor's callback. Either outcome hides progress, then hands the view the raw result string
 * or the error message. The interactor is created in the constructor from the given Context.
 */
package com.health.patient.departmentdoctors;

import android.content.Context;

public class DepartmentDoctorListPresenterImpl implements DepartmentDoctorListPresenter, OnGetDepartmentDoctorListListener {

    private final DepartmentDoctorListInteractor doctorInteractor;
    private final DepartmentDepartmentDoctorView doctorView;
    
    public DepartmentDoctorListPresenterImpl(DepartmentDepartmentDoctorView doctorView, Context context) {
        this.doctorView = doctorView;
        this.doctorInteractor = new DepartmentDoctorListInteractorImpl(context);
    }
    
    @Override
    public void getDepartmentDoctorArray(String departmentId, boolean isshowProgress) {
        // Progress is shown only when asked for, but both callbacks call hideProgress regardless.
        if(isshowProgress) {
            doctorView.showProgress();
        }
        doctorInteractor.getDepartmentDoctorArray(departmentId, this);
    }

    @Override
    public void onGetDepartmentDoctorListSuccess(String result) {
        doctorView.hideProgress();
        doctorView.refreshDepartmentDcotors(result);
    }

    @Override
    public void onGetDepartmentDoctorListFailure(String error) {
        doctorView.hideProgress();
        doctorView.setHttpException(error);
    }

}
