/*
 * Carries no data; posting it signals that the payment flow is closing.
 */
package com.health.patient.newpaymentchannels.event;

public class ClosePaymentEvent {

    public ClosePaymentEvent() {
        super();
    }
}
