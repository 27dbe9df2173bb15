/*
 * Wraps a single SignInfo as a Serializable value. The nested SignInfo is itself Serializable, so
 * it is written along with this object, and it stays null until set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

public class SignInfoModel implements Serializable {

    private static final long serialVersionUID = 7383304548147779641L;
    private SignInfo sign_info;

    public SignInfo getSign_info() {
        return sign_info;
    }

    public void setSign_info(SignInfo sign_info) {
        this.sign_info = sign_info;
    }
}
