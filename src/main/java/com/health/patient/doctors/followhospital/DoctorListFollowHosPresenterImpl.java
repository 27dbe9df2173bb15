/*
 * Connects a DoctorListFollowHosView to the interactor. A request can show progress first, and the
 * presenter passes itself as the result listener. Either outcome hides progress and hands the raw
 * response or error text back to the view.
 */
package com.health.patient.doctors.followhospital;

import android.content.Context;

public class DoctorListFollowHosPresenterImpl implements
        DoctorListFollowHosPresenter, OnGetDoctorListFollowHosListener {

    private final DoctorListFollowHosView doctorView;
    private final DoctorListFollowHosInteractor doctorInteractor;

    public DoctorListFollowHosPresenterImpl(
            DoctorListFollowHosView selectDoctorView, Context mContext) {
        this.doctorView = selectDoctorView;
        doctorInteractor = new DoctorListFollowHosInteractorImpl(mContext);
    }

    @Override
    public void getMyFollowHospitalDoctorArray(String keyword, int mOnPage,
                                               int pageCount, boolean isshowProgress) {
        if (isshowProgress)
            doctorView.showProgress();
        doctorInteractor.getMyFollowHospitalDoctorArray(keyword, mOnPage,
                pageCount, this);
    }

    @Override
    public void onGetDoctorListSuccess(String response) {
        // Progress is hidden on both outcomes even when the request began with isshowProgress
        // false, so the view's hideProgress must cope with being called without a matching show.
        doctorView.hideProgress();
        doctorView.refreshDcotors(response);
    }

    @Override
    public void onGetDoctorListFailure(String result) {
        doctorView.hideProgress();
        doctorView.setHttpException(result);
    }
}
