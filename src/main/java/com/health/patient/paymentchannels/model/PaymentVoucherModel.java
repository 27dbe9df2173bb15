/*
 * Holds the voucher fields parsed from a response's data object: an order id, an integer code and
 * the charge as a string. It is Serializable so that the activity can return it inside a Bundle.
 */
package com.health.patient.paymentchannels.model;

import java.io.Serializable;

public class PaymentVoucherModel implements Serializable {
    private static final long serialVersionUID = -2215847709033776290L;

    private String orderId;

    private int code;

    private String charge;

    public int getCode() {
        return code;
    }

    public String getCharge() {
        return charge;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
