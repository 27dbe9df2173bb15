package com.health.patient.appointmentnotice;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface AppointmentNoticePresenter {
    /**
     * Starts the appointment notice request for the given department.
     */
    void getAppointmentNotice(String deptId);
}
