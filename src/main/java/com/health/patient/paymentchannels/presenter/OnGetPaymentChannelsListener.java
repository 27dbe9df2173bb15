/*
 * Callback pair through which the interactor reports the voucher request's raw result or its
 * error.
 */
package com.health.patient.paymentchannels.presenter;

public interface OnGetPaymentChannelsListener {
    void onGetPaymentVoucherSuccess(String result);

    void onGetPaymentVoucherFailure(String error);
}
