package com.health.patient.createAppointment;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface AppointmentActionInteractor {
    /**
     * Every value is passed as a string, and the outcome reaches the listener.
     */
    void updateAppointmentStatus(String appointmentGuid, String doctorGuid, String patientGuid, String event, String address, String time, String memo, String operation, OnAppointmentActionFinishedListener listener);
}
