/*
 * Lets a view ask for a trade number. The request shows progress and starts the interactor with
 * this presenter as the listener, and each callback hides progress before forwarding the response
 * or message to the view.
 */
package com.evtario.patientbase.getouttradeno;

import android.content.Context;

public class GetOutTradeNoPresenterImpl implements GetOutTradeNoPresenter, OnGetOutTradeNoFinishedListener {
    private final GetOutTradeNoView paymentView;
    private final GetOutTradeNoInteractor paymentInteractor;

    public GetOutTradeNoPresenterImpl(GetOutTradeNoView doctorView, Context context) {
        this.paymentView = doctorView;
        this.paymentInteractor = new GetOutTradeNoInteractorImpl(context);
    }

    @Override
    public void onGetOutTradeNoSuccess(String response) {
        paymentView.hideProgress();
        paymentView.getOutTradeNoFinish(response);
    }

    @Override
    public void onGetOutTradeNoFailure(String message) {
        paymentView.hideProgress();
        // Failures go to setTradeHttpException, not to the setHttpException used by the other
        // presenters.
        paymentView.setTradeHttpException(message);
    }

    @Override
    public void getOutTradeNo(String channelId, String orderType, String orderId, String cardId) {
        paymentView.showProgress();
        paymentInteractor.getOutTradeNo(channelId, orderType, orderId, cardId, this);
    }
}
