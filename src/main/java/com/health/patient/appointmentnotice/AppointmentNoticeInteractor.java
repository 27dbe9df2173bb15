package com.health.patient.appointmentnotice;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface AppointmentNoticeInteractor {
    /**
     * The outcome for deptId reaches the listener as text.
     */
    void getAppointmentNotice(String deptId, OnAppointmentNoticeListener listener);
}
