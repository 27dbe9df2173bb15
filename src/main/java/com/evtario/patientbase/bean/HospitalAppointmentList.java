/*
 * Wraps a list of HospitalAppointmentInfo entries; unlike its neighbouring models it does not
 * implement Serializable.
 */
package com.evtario.patientbase.bean;

import java.util.List;

/**
 * 预约详情
 */

public class HospitalAppointmentList {
    private List<HospitalAppointmentInfo> list;

    public List<HospitalAppointmentInfo> getList() {
        return list;
    }

    public void setList(List<HospitalAppointmentInfo> list) {
        this.list = list;
    }
}
