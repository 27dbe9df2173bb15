/*
 * Serializable holder for the list of department categories, each a Departments object, in
 * department_array.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentModel implements Serializable {
    private static final long serialVersionUID = 2876831099953665929L;
    private List<Departments> department_array;

    public List<Departments> getDepartment_array() {
        return department_array;
    }

    public void setDepartment_array(List<Departments> department_array) {
        this.department_array = department_array;
    }

}
