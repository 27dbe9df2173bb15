package com.evtario.patientbase.payment;

/**
 * Exactly one of these two callbacks runs for each payment.
 */
public interface OnPaymentFinishedListener {
    void onPaymentSuccess(String result);

    /**
     * Failure passes the error text; no result string is delivered then.
     */
    void onPaymentFailure(String error);
}
