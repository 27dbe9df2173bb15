/*
 * Wrapper that holds one DepartmentDetail under info; getInfo returns null until setInfo is
 * called.
 */
package com.evtario.patientbase.bean;

public class DepartmentDetailModel {

    /**
     * info : {"dept_id":"5137b5c00804dd4bfff2af617d521014","dept_name":"呼吸内科","dept_introduction":"","parent_id":"1","doctor_list":[]}
     */

    private DepartmentDetail info;

    public DepartmentDetail getInfo() {
        return info;
    }

    public void setInfo(DepartmentDetail info) {
        this.info = info;
    }

}
