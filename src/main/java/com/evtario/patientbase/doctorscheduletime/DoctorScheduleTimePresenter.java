package com.evtario.patientbase.doctorscheduletime;

/**
 * Starts the schedule time request; the result is delivered to the view.
 */
public interface DoctorScheduleTimePresenter {
    /**
     * Same argument as the interactor call, without the listener.
     */
    void getDoctorScheduleTime(String infoId);
}
