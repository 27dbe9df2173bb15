package com.health.patient.createAppointment;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface AppointmentActionPresenter {
    /**
     * Takes the same fields as the interactor call, without the listener.
     */
    void updateAppointmentStatus(String appointmentGuid, String doctorGuid, String patientGuid, String event, String address, String time, String memo, String operation);
}
