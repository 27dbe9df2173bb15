package com.health.patient.newpayment.m;

import java.io.Serializable;

/**
 * A payment request's answer: the charge the pay channel's screen completes.
 */
public class Payment implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to read back.
     */
    private static final long serialVersionUID = 7590911677781200659L;
    /**
     * Kept as a string.
     */
    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
