package com.evtario.patientbase.payment;

/**
 * Starts a payment; the result is delivered to the view.
 */
public interface PaymentPresenter {
    /**
     * Same arguments as the interactor call, without the listener.
     */
    void pay(String type, String confirmCode, String id, String cardId);
}
