package com.evtario.patientbase.doctorscheduletime;

/**
 * Fetches the time slots of one doctor schedule; the result arrives through the listener.
 */
public interface DoctorScheduleTimeInteractor {
    /**
     * The listener receives exactly one of its two callbacks per infoId requested.
     */
    void getDoctorScheduleTime(String infoId, OnGetDoctorScheduleTimeFinishedListener listener);
}
