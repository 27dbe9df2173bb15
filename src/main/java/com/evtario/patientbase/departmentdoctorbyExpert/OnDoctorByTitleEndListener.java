package com.evtario.patientbase.departmentdoctorbyExpert;

/**
 * Exactly one of these two callbacks runs for each doctor list request.
 */
public interface OnDoctorByTitleEndListener {
    void onDoctorByTitleSuccess(String jsonString);

    /**
     * Gets a failure message string instead of the response text.
     */
    void onDoctorByTitleFailure(String message);
}
