/*
 * Wraps a list of Payment entries together with an integer flag and an insufficient-balance
 * message in a Serializable holder with no logic. The list is null and the flag is 0 until set,
 * and getArray returns the stored list itself.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentModel implements Serializable {

    private static final long serialVersionUID = 8630833103459494243L;

    private List<Payment> array;
    private int flag;

    /**
     * 余额不足提示语
     */
    private String insufficient_txt;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setInsufficient_txt(String insufficient_txt) {
        this.insufficient_txt = insufficient_txt;
    }

    public String getInsufficient_txt() {
        return insufficient_txt;
    }

    public void setArray(List<Payment> array) {
        this.array = array;
    }

    public List<Payment> getArray() {
        return array;
    }
}
