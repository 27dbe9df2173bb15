/*
 * Presenter for reporting a third-party payment result. thirdPartyPay shows progress and calls the
 * interactor with itself as the listener, and the callbacks hide progress before passing the
 * result or error text to the view.
 */
package com.evtario.patientbase.thirdpartypay;

import android.content.Context;

public class ThirdPartyPayPresenterImpl implements ThirdPartyPayPresenter, OnThirdPartyPayFinishedListener {
    private final ThirdPartyPayView paymentView;
    private final ThirdPartyPayInteractor paymentInteractor;

    public ThirdPartyPayPresenterImpl(ThirdPartyPayView doctorView, Context context) {
        this.paymentView = doctorView;
        this.paymentInteractor = new ThirdPartyPayInteractorImpl(context);
    }

    @Override
    public void onThirdPartyPaySuccess(String result) {
        paymentView.hideProgress();
        paymentView.thirdPartyPayFinish(result);
    }

    @Override
    public void onThirdPartyPayFailure(String error) {
        paymentView.hideProgress();
        paymentView.setHttpException(error);
    }

    @Override
    public void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee) {
        // Progress is always shown here and is only hidden by one of the two callbacks.
        paymentView.showProgress();
        paymentInteractor.thirdPartyPay(outTradeNo, resultStatus, totalFee, this);
    }
}
