/*
 * Serializable holder for a list of DoctorScheduleTime slots with a plain getter and setter; the
 * list stays null until set.
 */
package com.evtario.patientbase.doctorscheduletime;

import com.evtario.patientbase.bean.DoctorScheduleTime;

import java.io.Serializable;
import java.util.List;

public class DoctorScheduleTimeListModel implements Serializable {

    private static final long serialVersionUID = -3538286382766344237L;

    private List<DoctorScheduleTime> list;

    public List<DoctorScheduleTime> getList() {
        return list;
    }

    public void setList(List<DoctorScheduleTime> list) {
        this.list = list;
    }
}
