/*
 * Groups doctors under one heading for a scheduling slot. It pairs a group name and a DoctorInfo
 * list with the slot type code and the date of that slot. All fields are plain stored values with
 * no checks.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据时间段查出来的医生model
 */

public class DoctorsbyTime implements Serializable {
    private static final long serialVersionUID = -8447093571707309682L;

    private String group_name;
    /**
     * Null until set; the getter hands back the same list reference.
     */
    private List<DoctorInfo> doctor_array;

    //排班的时间段--上传标识
    private int regTimeType;
    //排班的时间
    private String regDate;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * The slot code is an int whose meaning is not defined here; it is passed through unchanged.
     */
    public int getRegTimeType() {
        return regTimeType;
    }

    public void setRegTimeType(int regTimeType) {
        this.regTimeType = regTimeType;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }
}
