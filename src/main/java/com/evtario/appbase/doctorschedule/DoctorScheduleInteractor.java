/*
 * Contract for fetching a doctor's schedule, reporting the raw result or an error message to the
 * given listener.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleInteractor {

    void getDoctorSchedule(String deptCode, String doctorGuid, OnGetDoctorScheduleFinishedListener listener);
    void getDoctorSchedule(String doctorGuid, String deptCode, String date, String flag, OnGetDoctorScheduleFinishedListener listener);
}
