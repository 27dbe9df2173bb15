/*
 * Forwards a request to bind a registration card to an interactor and relays the outcome to the
 * bind view. The presenter passes itself as the callback, so the reply arrives in
 * onBindRegistrationCardSuccess or onBindRegistrationCardFailure. Each of these first hides the
 * progress indicator and then hands the server string or the error message to the view.
 */
package com.health.patient.registrationcard;

import android.content.Context;

import com.health.patient.registrationcard.newversion.RegistrationCardInteractorImpl;

public class BindRegistrationCardPresenterImpl implements BindRegistrationCardPresenter, OnBindRegistrationCardListener {

    private final BindRegistrationCardView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public BindRegistrationCardPresenterImpl(BindRegistrationCardView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void bindRegistrationCard(String type, String cardNumber) {
        mRegistrationCardInteractor.bindRegistrationCard(type, cardNumber, this);
    }

    @Override
    public void onBindRegistrationCardSuccess(String result) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithBindResult(result);
    }

    @Override
    public void onBindRegistrationCardFailure(String errorMsg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }

}
