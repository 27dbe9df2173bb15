/*
 * Mediates between the attendance view and the interactor. Each request first shows the progress
 * indicator, then calls the interactor with this object as the callback. Every success or failure
 * callback hides the progress before handing the result to the matching view method, so the
 * indicator is dismissed on both paths.
 */
package com.health.patient.dailyAttendance.p;

import android.content.Context;

import com.health.patient.dailyAttendance.DailyAttendanceContract;

public class DailyAttendancePresenterImpl implements DailyAttendanceContract.DailyAttendancePresenter,
        DailyAttendanceContract.SignOnInfoHttpRequestListener, DailyAttendanceContract.DailyAttendanceHttpRequestListener {

    private final DailyAttendanceContract.DailyAttendanceView mView;
    private final DailyAttendanceContract.DailyAttendanceInteractor mInteractor;

    public DailyAttendancePresenterImpl(Context context, DailyAttendanceContract.DailyAttendanceView view) {
        this.mView = view;
        // The interactor is created here from the context, so each presenter gets its own request
        // utility.
        this.mInteractor = new DailyAttendanceInteractorImpl(context);
    }

    @Override
    public void getDailyAttendance() {
        mView.showProgress();
        mInteractor.getDailyAttendance(this);
    }

    @Override
    public void getSignOnInfo() {
        mView.showProgress();
        mInteractor.getSignOnInfo(this);
    }

    @Override
    public void onRequestSignOnInfoSuccess(String data) {
        mView.hideProgress();
        mView.getSignOnInfoSuccess(data);
    }

    @Override
    public void onRequestSignOnInfoFailure(String errorMsg) {
        mView.hideProgress();
        mView.getSignOnInfoFailure(errorMsg);
    }

    @Override
    public void onRequestDailyAttendanceSuccess(String data) {
        mView.hideProgress();
        mView.getDailyAttendanceSuccess(data);
    }

    @Override
    public void onRequestDailyAttendanceFailure(String errorMsg) {
        mView.hideProgress();
        mView.getDailyAttendanceFailure(errorMsg);
    }
}
