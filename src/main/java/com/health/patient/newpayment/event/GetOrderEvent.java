/*
 * Event-bus message carrying an Order, possibly null, to its subscribers.
 */
package com.health.patient.newpayment.event;

import com.evtario.patientbase.bean.Order;

public class GetOrderEvent {
    public Order mOrder;

    public GetOrderEvent(Order order) {
        mOrder = order;
    }
}
