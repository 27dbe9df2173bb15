package com.evtario.patientbase.payment;

/**
 * Pays an order with a registration card and its confirmation code; the result arrives through
 * the listener.
 */
public interface PaymentInteractor {
    /**
     * All ids are strings; the listener gets one callback per payment attempt.
     */
    void pay(String type, String confirmCode, String id, String cardId, OnPaymentFinishedListener listener);
}
