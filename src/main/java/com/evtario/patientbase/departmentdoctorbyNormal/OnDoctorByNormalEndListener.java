package com.evtario.patientbase.departmentdoctorbyNormal;

/**
 * Exactly one of these two callbacks runs for each doctor list request.
 */
public interface OnDoctorByNormalEndListener {
    void onDoctorByScheduleSuccess(String jsonString);

    /**
     * Gets a failure message string instead of the response text.
     */
    void onDoctorByScheduleFailure(String message);
}
