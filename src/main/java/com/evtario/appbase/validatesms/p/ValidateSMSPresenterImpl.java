/*
 * Connects the SMS validation view to the interactor. validateSMS shows progress and starts the
 * request with the presenter itself as the listener. Each of the two callbacks hides progress
 * before passing the response or error message to the view.
 */
package com.evtario.appbase.validatesms.p;

import android.content.Context;

import com.evtario.appbase.validatesms.ValidateSMSContract;

public class ValidateSMSPresenterImpl implements ValidateSMSContract.ValidateSMSPresenter, ValidateSMSContract.HttpRequestListener {

    private final ValidateSMSContract.ValidateSMSInteractor mInteractor;

    private final ValidateSMSContract.ValidateSMSView mView;

    public ValidateSMSPresenterImpl(Context context, ValidateSMSContract.ValidateSMSView view) {
        mView = view;
        // The interactor is created here rather than passed in, so each presenter owns its own
        // request utility.
        mInteractor = new ValidateSMSInteractorImpl(context);
    }


    @Override
    public void validateSMS(String mobile, String confirmCode, String smsType) {
        mView.showProgress();
        // Progress is shown before the request starts, so a callback that arrives at any point can
        // hide it.
        mInteractor.validateSMS(mobile,confirmCode,smsType,this);
    }


    @Override
    public void onRequestValidateSMSSuccess(String response) {
        mView.hideProgress();

        mView.validateSMSSuccess(response);
    }

    @Override
    public void onRequestValidateSMSFailure(String errMsg) {
        mView.hideProgress();
        mView.validateSMSFailure(errMsg);
    }
}
