package com.evtario.patientbase.thirdpartypay;

/**
 * Reports the outcome of a third party payment to the backend; the result arrives through the
 * listener.
 */
public interface ThirdPartyPayInteractor {
    /**
     * Each call reports one payment, identified by its out trade number.
     */
    void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee, OnThirdPartyPayFinishedListener listener);
}
