/*
 * Sends a request to make one registration card the default and passes the result to the view. The
 * presenter hands itself to the interactor as the listener, so the interactor's result comes back
 * through onSetDefaultRegistrationCardSuccess or onSetDefaultRegistrationCardFailure. Both
 * callbacks hide progress before reporting, but setDefaultRegistrationCard never shows it.
 */
package com.health.patient.registrationcard.setdefault;

import android.content.Context;

import com.health.patient.registrationcard.RegistrationCardInteractor;
import com.health.patient.registrationcard.newversion.RegistrationCardInteractorImpl;

public class SetDefaultRegistrationCardPresenterImpl implements SetDefaultRegistrationCardPresenter,
        OnSetDefaultRegistrationCardListener {
    private final SetDefaultRegistrationCardView mRegistrationCardView;
    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public SetDefaultRegistrationCardPresenterImpl(SetDefaultRegistrationCardView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        // The interactor is built here from the context, not passed in, so this presenter always
        // uses the newversion implementation.
        this.mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void setDefaultRegistrationCard(String mCardId) {
        // Passing this as the listener is what sends the outcome to the two callbacks below.
        mRegistrationCardInteractor.setDefaultRegistrationCard(mCardId, this);
    }

    @Override
    public void onSetDefaultRegistrationCardSuccess(String cardId) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithSetDefaultResult(cardId);
    }

    @Override
    public void onSetDefaultRegistrationCardFailure(String msg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(msg);
    }
}
