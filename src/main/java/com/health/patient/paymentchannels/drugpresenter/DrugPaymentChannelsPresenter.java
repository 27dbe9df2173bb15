/*
 * Starts a drug payment request and updates the payment channels view.
 */
package com.health.patient.paymentchannels.drugpresenter;

public interface DrugPaymentChannelsPresenter {
    void medicineDealPayment(String alipay, String recordId);
}
