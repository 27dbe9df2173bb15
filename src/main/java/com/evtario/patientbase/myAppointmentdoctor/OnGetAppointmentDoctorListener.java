package com.evtario.patientbase.myAppointmentdoctor;

/**
 * Exactly one of these two callbacks runs for each page requested.
 */
public interface OnGetAppointmentDoctorListener {
    void onGetDoctorListSuccess(String result);

    /**
     * Gets the error text when the page request fails.
     */
    void onGetDoctorListFailure(String error);
}
