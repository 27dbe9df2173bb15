/*
 * Receives the raw outcome of a drug payment request: a response body or an error message.
 */
package com.health.patient.paymentchannels.drugpresenter;

public interface OnGetDrugPaymentChannelsListener {

    void onGetPaymentVoucherSuccess(String result);

    void onGetPaymentVoucherFailure(String error);
}
