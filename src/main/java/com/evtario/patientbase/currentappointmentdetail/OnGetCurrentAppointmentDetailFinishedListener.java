package com.evtario.patientbase.currentappointmentdetail;

/**
 * Exactly one of these two callbacks runs for each detail request.
 */
public interface OnGetCurrentAppointmentDetailFinishedListener {
    /**
     * Gets the response as a string; parsing it is left to the listener.
     */
    void onGetAppointmentDetailSuccess(String jsonString);

    void onGetAppointmentDetailFailure(String msg);
}
