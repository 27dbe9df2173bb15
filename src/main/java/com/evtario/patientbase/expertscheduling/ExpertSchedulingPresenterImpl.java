/*
 * Ties a schedule view to the interactor by passing itself as the listener. Each request shows
 * progress and starts the fetch. Whichever callback arrives hides progress first, then hands the
 * view either the raw response string or the error message.
 */
package com.evtario.patientbase.expertscheduling;

import android.content.Context;

public class ExpertSchedulingPresenterImpl implements ExpertSchedulingPresenter, OnGetExpertSchedulingFinishedListener {
    private final ExpertSchedulingView mineView;
    private final ExpertSchedulingInteractor mineInteractor;

    public ExpertSchedulingPresenterImpl(ExpertSchedulingView loginView, Context context) {
        this.mineView = loginView;
        this.mineInteractor = new ExpertSchedulingInteractorImpl(context);
    }

    @Override
    public void getExperScheduling(String departid) {
        mineView.showProgress();
        mineInteractor.getExpertScheduling(departid, this);
    }

    @Override
    public void onGetExpertSchedulingSuccess(String response) {
        mineView.hideProgress();
        mineView.refreshExpertScheduling(response);
    }

    @Override
    public void onGetExpertSchedulingFailure(String message) {
        mineView.hideProgress();
        mineView.setHttpException(message);
    }
}
