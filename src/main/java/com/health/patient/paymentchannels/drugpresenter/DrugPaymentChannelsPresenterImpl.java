/*
 * Shows progress, then asks its own interactor for a drug payment with itself as the listener.
 * Whichever callback arrives hides progress and passes the raw result or error string to the
 * payment channels view. There is no finishing check, so the view must still be usable when the
 * reply comes.
 */
package com.health.patient.paymentchannels.drugpresenter;

import android.content.Context;

import com.health.patient.paymentchannels.view.PaymentChannelsView;

public class DrugPaymentChannelsPresenterImpl implements DrugPaymentChannelsPresenter, OnGetDrugPaymentChannelsListener {

    private final PaymentChannelsView mView;
    private final DrugPaymentChannelsInteractor mInteractor;

    public DrugPaymentChannelsPresenterImpl(PaymentChannelsView mView, Context ctx) {
        this.mView = mView;
        mInteractor = new DrugPaymentChannelsInteractorImpl(ctx);
    }

    @Override
    public void medicineDealPayment(String alipay, String recordId) {
        mView.showProgress();
        mInteractor.medicineDealPayment(alipay,recordId,this);
    }

    /**
     * The raw response string is passed on unparsed, and the view must interpret it.
     */
    @Override
    public void onGetPaymentVoucherSuccess(String result) {
        mView.hideProgress();
        mView.refreshPaymentChannelsSuccess(result);
    }

    @Override
    public void onGetPaymentVoucherFailure(String error) {
        mView.hideProgress();
        mView.refreshPaymentChannelsFailure(error);
    }
}
