/*
 * Requests a confirm code for a telephone number and delivers the outcome to a confirm-code view.
 * The presenter is its own listener. When the reply arrives, it first checks whether the view is
 * finishing; if so, it only logs and drops the reply. Otherwise it hides progress and passes on
 * the result or the error.
 */
package com.health.patient.registrationcard;

import android.content.Context;

import com.health.patient.registrationcard.newversion.RegistrationCardInteractorImpl;
import com.seldafen.util.Logger;

public class RetrieveConfirmCodePresenterImpl implements RetrieveConfirmCodePresenter, OnSendConfirmCodeListener {

    /**
     * Tag for log lines, taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();
    private final RegistrationCardConfirmCodeSendView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public RetrieveConfirmCodePresenterImpl(RegistrationCardConfirmCodeSendView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void doRetrieveConfirmCode(String telephone, String operation) {
        mRegistrationCardInteractor.doRetrieveConfirmCode(telephone, operation, this);
    }


    @Override
    public void onSendConfirmCodeSuccess(String response) {
        // Returning early for a finishing view keeps a late reply from updating a screen that is
        // being closed; progress is not hidden in that case.
        if (mRegistrationCardView.isFinishing()) {
            Logger.d(TAG, "RegistrationCardView is finishing!");
            return;
        }
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithConfirmCodeResult(response);
    }

    @Override
    public void onSendConfirmCodeFailure(String errorMsg) {
        if (mRegistrationCardView.isFinishing()) {
            Logger.d(TAG, "RegistrationCardView is finishing!");
            return;
        }
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }
}
