/*
 * Loads the current user's registration card list for the list view. getRegistrationCardArray
 * starts the request with this presenter as the listener. The reply comes back through
 * onGetRegistrationCardSuccess or onGetRegistrationCardFailure, which hide progress and then pass
 * the raw response string or the error message to the view.
 */
package com.health.patient.registrationcard.newversion;

import android.content.Context;

import com.health.patient.registrationcard.OnGetRegistrationCardListener;
import com.health.patient.registrationcard.RegistrationCardInteractor;
import com.health.patient.registrationcard.RegistrationCardListView;
import com.health.patient.registrationcard.RegistrationCardPresenter;

public class RegistrationCardPresenterImpl implements RegistrationCardPresenter, OnGetRegistrationCardListener {

    private final RegistrationCardListView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public RegistrationCardPresenterImpl(RegistrationCardListView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void onGetRegistrationCardSuccess(String result) {
        // The view receives the unparsed response string, so parsing happens on the view side.
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithResponse(result);
    }

    @Override
    public void onGetRegistrationCardFailure(String errorMsg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }

    @Override
    public void getRegistrationCardArray() {
        mRegistrationCardInteractor.getRegistrationCardArray(this);
    }
}
