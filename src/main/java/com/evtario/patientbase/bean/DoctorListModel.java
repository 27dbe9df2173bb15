/*
 * Carries one doctor-list response, whose lists are all DoctorInfo. It holds a general doctor
 * list, separate normal and expert lists each with a title string, another expert list, the
 * bookable dates, and a date string. It only stores and returns values; nothing here links the
 * lists or checks them against the dates.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表（医生列表，专家号医生，普通号医生，可预约日期）
 */
public class DoctorListModel implements Serializable {
    private static final long serialVersionUID = 3211154856992868620L;
    /**
     * expert_title and normal_title are display headings that pair with the expert and normal
     * lists.
     */
    private String expert_title;

    private String normal_title;
    /**
     * Every list field stays null until it is set. The getters return the stored reference itself,
     * so callers must check for null, and any change they make to the list alters this model.
     */
    private List<DoctorInfo> doctor_array;
    private List<DoctorInfo> normal_doctor_array;//普通号医生
    private List<DoctorInfo> expert_doctor_array;//专家号医生
    private List<DoctorInfo> expert_array;

    /**
     * Dates are kept as plain strings; no format is enforced here.
     */
    private List<String> available_date_array;
    private String date;
    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

    public List<String> getAvailable_date_array() {
        return available_date_array;
    }

    public List<DoctorInfo> getNormal_doctor_array() {
        return normal_doctor_array;
    }

    public List<DoctorInfo> getExpert_doctor_array() {
        return expert_doctor_array;
    }

    public void setAvailable_date_array(List<String> available_date_array) {
        this.available_date_array = available_date_array;
    }

    public void setNormal_doctor_array(List<DoctorInfo> normal_doctor_array) {
        this.normal_doctor_array = normal_doctor_array;
    }

    public void setExpert_doctor_array(List<DoctorInfo> expert_doctor_array) {
        this.expert_doctor_array = expert_doctor_array;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DoctorInfo> getExpert_array() {
        return expert_array;
    }

    public void setExpert_array(List<DoctorInfo> expert_array) {
        this.expert_array = expert_array;
    }

    public String getExpert_title() {
        return expert_title;
    }

    public String getNormal_title() {
        return normal_title;
    }

    public void setExpert_title(String expert_title) {
        this.expert_title = expert_title;
    }

    public void setNormal_title(String normal_title) {
        this.normal_title = normal_title;
    }
}
