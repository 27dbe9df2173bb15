/*
 * Serializable holder for a referral string and an integer referral_status, the same pair of
 * values that PatientInfoModel carries; the string is null and the status 0 until set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

public class ReferralModel implements Serializable {

    private static final long serialVersionUID = 4755784334388192050L;

    private String referral;
    private int referral_status;

    public String getReferral() {
        return referral;
    }

    public int getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(int referral_status) {
        this.referral_status = referral_status;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }
}
