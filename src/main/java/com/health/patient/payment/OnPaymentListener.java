package com.health.patient.payment;

/**
 * Callbacks the payment-list request reports its outcome through.
 */
public interface OnPaymentListener {
    void onPaymentSuccess(String result);

    /**
     * A failure carries a status code as well as the error text.
     */
    void onPaymentFailure(int statusCode, String error);
}
