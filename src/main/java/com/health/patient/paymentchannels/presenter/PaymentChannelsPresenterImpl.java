/*
 * Connects the view to the interactor. A voucher request shows progress, then goes to the
 * interactor with this object as its callback. Either outcome hides progress before the raw result
 * or error is handed to the view.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.health.patient.paymentchannels.view.PaymentChannelsView;

public class PaymentChannelsPresenterImpl implements PaymentChannelsPresenter, OnGetPaymentChannelsListener {
    private final PaymentChannelsView mView;
    private final PaymentChannelsInteractor mInteractor;

    public PaymentChannelsPresenterImpl(PaymentChannelsView view, Context context) {
        this.mView = view;
        // The interactor is built here from the context, so each presenter owns its own HTTP
        // helper.
        this.mInteractor = new PaymentChannelsInteractorImpl(context);
    }

    @Override
    public void getPaymentVoucher(String doctor_guid, String description, String telephone, String channelId, String orderId) {
        mView.showProgress();
        mInteractor.getPaymentVoucher(doctor_guid, description, telephone, channelId, orderId, this);
    }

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
