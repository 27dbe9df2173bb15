/*
 * Holds a list of SpecialDepartmentInfo groups, starting as an empty ArrayList so getList returns
 * a non-null list until setList replaces it.
 */
package com.evtario.patientbase.bean;

import java.util.ArrayList;
import java.util.List;

public class SpecialDepartmentModel {

    private List<SpecialDepartmentInfo> list=new ArrayList<>();

    public List<SpecialDepartmentInfo> getList() {
        return list;
    }

    public void setList(List<SpecialDepartmentInfo> list) {
        this.list = list;
    }
}
