/*
 * Serializable bean holding three int counts, medicalExam, medicalLab and outPayment, each 0 until
 * set.
 */
package com.seldafen.messagecenter.bean;

import java.io.Serializable;

public class RedPointInfo implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable even if the class is recompiled.
     */
    private static final long serialVersionUID = -6665876833587790091L;
    private int medicalExam;
    private int medicalLab;
    private int outPayment;

    public int getMedicalExam() {
        return medicalExam;
    }

    public int getMedicalLab() {
        return medicalLab;
    }

    public int getOutPayment() {
        return outPayment;
    }

    public void setMedicalExam(int medicalExam) {
        this.medicalExam = medicalExam;
    }

    public void setMedicalLab(int medicalLab) {
        this.medicalLab = medicalLab;
    }

    public void setOutPayment(int outPayment) {
        this.outPayment = outPayment;
    }
}
