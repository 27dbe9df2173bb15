/*
 * Passes a hospital guid to the interactor with itself as the listener, then forwards either
 * outcome to the view, hiding progress first in both cases. It does not check whether the view is
 * still active before calling it, and it never calls showProgress.
 */
package com.health.patient.hosintroduction;

import android.content.Context;

public class HosIntroductionPresenterImpl implements HosIntroductionPresenter,OnGetHosIntroductionFinishedListener {
    private final HosIntroductionView introductionView;
    private final HosIntroductionInteractor introductionInteractor;

    public HosIntroductionPresenterImpl(HosIntroductionView loginView,Context context) {
        this.introductionView = loginView;
        this.introductionInteractor = new HosIntroductionInteractorImpl(context);
    }

    @Override
    public void getHosIntroduction(String hospitalGuid) {
        introductionInteractor.getHosIntroduction(hospitalGuid,this);
    }

    @Override
    public void onGetIntroductionSuccess(String response) {
        introductionView.hideProgress();
        introductionView.refreshIntroduction(response);
    }

    @Override
    public void onGetIntroductionFailure(String error) {
        introductionView.hideProgress();
        introductionView.setHttpException(error);
    }
}
