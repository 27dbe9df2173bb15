/*
 * Carries two lists of DepartmentInfo, info and department_list. Each starts as an empty
 * ArrayList, so the getters return a non-null list until a setter replaces it, possibly with null.
 */
package com.evtario.patientbase.bean;

import java.util.ArrayList;
import java.util.List;

public class SecondaryDepartmentListMode {

    private List<DepartmentInfo> info=new ArrayList<>();
    private List<DepartmentInfo> department_list= new ArrayList<>();
    public List<DepartmentInfo> getInfo() {
        return info;
    }

    public void setInfo(List<DepartmentInfo> info) {
        this.info = info;
    }

    public List<DepartmentInfo> getDepartment_list() {
        return department_list;
    }

    public void setDepartment_list(List<DepartmentInfo> department_list) {
        this.department_list = department_list;
    }
}
