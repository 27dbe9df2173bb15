/*
 * Screen callbacks the presenter drives: progress on and off, then the raw voucher result or
 * error.
 */
package com.health.patient.paymentchannels.view;

public interface PaymentChannelsView {

    void showProgress();

    void hideProgress();

    void refreshPaymentChannelsSuccess(String result);

    void refreshPaymentChannelsFailure(String error);
}
