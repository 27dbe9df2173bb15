package com.evtario.patientbase.departmentdoctorforappointment;

/**
 * Exactly one of these two callbacks runs for each doctor list request.
 */
public interface OnDoctorByAppointmentEndListener {
    void onDoctorByScheduleSuccess(String jsonString);

    /**
     * Gets a failure message string instead of the response text.
     */
    void onDoctorByScheduleFailure(String message);
}
