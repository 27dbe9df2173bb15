/*
 * Asks the interactor to refresh one registration card and relays the reply to the refresh view.
 * The card id is passed on unchanged, and this presenter is the listener. Its success and failure
 * callbacks hide progress and then give the view the response or the error text.
 */
package com.health.patient.registrationcard.newversion;

import android.content.Context;

import com.health.patient.registrationcard.RegistrationCardInteractor;

public class RefreshRegistrationCardPresenterImpl implements RefreshRegistrationCardPresenter, OnRefreshRegistrationCardListener {

    private final RefreshRegistrationCardView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public RefreshRegistrationCardPresenterImpl(RefreshRegistrationCardView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void refreshRegistrationCard(String registrationCardId) {
        mRegistrationCardInteractor.refreshRegistrationCard(registrationCardId, this);
    }

    @Override
    public void onRefreshRegistrationCardSuccess(String result) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithRefreshResult(result);
    }

    @Override
    public void onRefreshRegistrationCardFailure(String errorMsg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }
}
