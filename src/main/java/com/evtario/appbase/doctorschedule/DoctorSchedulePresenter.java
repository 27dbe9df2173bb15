/*
 * Contract for starting a schedule fetch, with two overloads taking deptCode and doctorGuid in
 * opposite order.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorSchedulePresenter {

	void getDoctorSchedule(String deptCode, String doctorGuid);
    void getDoctorSchedule(String doctorGuid, String deptCode, String regTime, String regType);
}
