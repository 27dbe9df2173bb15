package com.evtario.patientbase.payment;

/**
 * Callbacks the payment presenter drives for progress, errors and the raw response.
 */
public interface PaymentView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the payment response as raw text for the view to read.
     */
    void paymentFinish(String result);

    void setHttpException(String error);
}
