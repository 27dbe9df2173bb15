/*
 * Groups a list of HospitalInfo under a city name or grade name, as a serializable holder with no
 * logic of its own.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hospitals of one city or grade in a province list, under that group's name.
 */
public class ProvinceHospital implements Serializable {
    private static final long serialVersionUID = 129338195672230514L;
    /**
     * Both names are independent fields; nothing here requires one of them to be set.
     */
    private String city_name;
    private String grade_name;
    private List<HospitalInfo> hospital_list;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    /**
     * Returns the stored list itself; changes made through it change this group.
     */
    public List<HospitalInfo> getHospital_list() {
        return hospital_list;
    }

    public void setHospital_list(List<HospitalInfo> hospital_list) {
        this.hospital_list = hospital_list;
    }
}
