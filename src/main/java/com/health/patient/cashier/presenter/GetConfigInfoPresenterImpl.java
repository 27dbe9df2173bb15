/*
 * Joins GetConfigInfoView to GetConfigInfoInteractorImpl and acts as the interactor's listener
 * itself. A call may show progress and then starts the request. The result hides progress and
 * hands the string to the view's success or failure refresh.
 */
package com.health.patient.cashier.presenter;

import android.content.Context;

import com.health.patient.cashier.view.GetConfigInfoView;

public class GetConfigInfoPresenterImpl implements GetConfigInfoPresenter, OnGetConfigInfoListener {
    private final GetConfigInfoInteractor mInteractor;

    private final GetConfigInfoView mView;

    public GetConfigInfoPresenterImpl(GetConfigInfoView view, Context context) {
        this.mView = view;
        this.mInteractor = new GetConfigInfoInteractorImpl(context);
    }

    @Override
    public void getConfigInfo(boolean isShowProgress, String guid, String labelNames) {
        if (isShowProgress) {
            this.mView.showProgress();
        }
        this.mInteractor.getConfigInfo(guid, labelNames, this);
    }

    @Override
    public void onGetConfigInfoSuccess(String response) {
        // hideProgress runs even when isShowProgress was false, so the view's hideProgress must
        // cope with nothing being shown.
        mView.hideProgress();
        mView.refreshConfigInfoSuccess(response);
    }

    @Override
    public void onGetConfigInfoFailure(String result) {
        mView.hideProgress();
        mView.refreshConfigInfoFailure(result);
    }
}
