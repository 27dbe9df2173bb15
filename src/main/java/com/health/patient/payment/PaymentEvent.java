/*
 * Carries a payment to PaymentActivity.onEventMainThread.
 */
package com.health.patient.payment;

import com.evtario.patientbase.bean.Payment;

public class PaymentEvent {
    public Payment mPayment;
    public PaymentEvent(Payment payment){
        mPayment = payment;
    }
}
