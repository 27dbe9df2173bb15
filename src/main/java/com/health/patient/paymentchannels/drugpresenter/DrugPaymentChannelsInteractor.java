/*
 * Starts a drug payment request for a record and reports through a listener.
 */
package com.health.patient.paymentchannels.drugpresenter;

public interface DrugPaymentChannelsInteractor {

    void medicineDealPayment(String alipay, String recordId,
                             OnGetDrugPaymentChannelsListener listener);
}
