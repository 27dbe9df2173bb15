/*
 * Presenter for payment: pay shows progress and delegates to the interactor, passing itself as the
 * listener. Each outcome hides progress before giving the raw result or error text to the view.
 */
package com.evtario.patientbase.payment;

import android.content.Context;

public class PaymentPresenterImpl implements PaymentPresenter, OnPaymentFinishedListener {
    private final PaymentView paymentView;
    private final PaymentInteractor paymentInteractor;

    public PaymentPresenterImpl(PaymentView doctorView, Context context) {
        this.paymentView = doctorView;
        this.paymentInteractor = new PaymentInteractorImpl(context);
    }

    @Override
    public void onPaymentSuccess(String result) {
        paymentView.hideProgress();
        paymentView.paymentFinish(result);
    }

    @Override
    public void onPaymentFailure(String error) {
        paymentView.hideProgress();
        paymentView.setHttpException(error);
    }

    @Override
    public void pay(String type, String confirmCode, String id, String cardId) {
        // Progress is shown on every call, so the request must end in one of the two callbacks for
        // it to be hidden.
        paymentView.showProgress();
        paymentInteractor.pay(type, confirmCode, id, cardId, this);
    }
}
