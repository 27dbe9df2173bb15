/*
 * Holds the hospital_array list of HospitalInfo entries from a network response, stored unchanged
 * and serializable, and null until set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 网络请求，提取所有返回数据的model
 */


public class HospitalListModel implements Serializable {
    private static final long serialVersionUID = -2817349619974813338L;

    private List<HospitalInfo> hospital_array; //用于接收返回值

    public List<HospitalInfo> getHospital_array() {
        return hospital_array;
    }

    public void setHospital_array(List<HospitalInfo> hospital_array) {
        this.hospital_array = hospital_array;
    }
}
