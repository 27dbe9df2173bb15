/*
 * Detail of one department: its id, name, introduction, parent id, whether appointments are shown,
 * and the doctors listed under it. Two derived checks, isFirstLevelDepartment and
 * isShowAppointment, turn raw string codes into booleans. The introduction getter and the preset
 * doctor list stop callers from receiving null for those two fields in the default case.
 */
package com.evtario.patientbase.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDetail {

    /**
     * A department whose parent_id equals "0" counts as top level; any other value, or null, does
     * not.
     */
    private static final String TYPE_FIRST_LEVEL_DEPARTMENT = "0";

    /**
     * Public so that other code can compare against it; the value "0" here means appointments are
     * shown.
     */
    public static final String TYPE_SHOW_APPOINTMENT = "0";

    /**
     * dept_id : 5137b5c00804dd4bfff2af617d521014
     * dept_name : 呼吸内科
     * dept_introduction :
     * parent_id : 1
     * doctor_list : []
     */
    private String dept_id;
    private String dept_name;
    private String dept_introduction;
    private String parent_id;
    private String show_appointment;
    /**
     * Starts as an empty list so getDoctor_list is non-null by default; calling setDoctor_list
     * with null undoes this.
     */
    private List<DoctorInfo> doctor_list = new ArrayList<>();

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_introduction() {
        // Null and "" both come back as "", so callers can show or concatenate the result without
        // a null check.
        return TextUtils.isEmpty(dept_introduction) ? "" : dept_introduction;
    }

    public void setDept_introduction(String dept_introduction) {
        this.dept_introduction = dept_introduction;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public List<DoctorInfo> getDoctor_list() {
        return doctor_list;
    }

    public void setDoctor_list(List<DoctorInfo> doctor_list) {
        this.doctor_list = doctor_list;
    }

    public boolean isFirstLevelDepartment() {
        return TextUtils.equals(TYPE_FIRST_LEVEL_DEPARTMENT, parent_id);
    }

    public String getShow_appointment() { return show_appointment; }

    public void setShow_appointment(String show_appointment) { this.show_appointment = show_appointment; }

    /**
     * True only for "0"; a null or any other value hides the appointment option.
     */
    public boolean isShowAppointment() { return TextUtils.equals(TYPE_SHOW_APPOINTMENT, show_appointment); }

}
