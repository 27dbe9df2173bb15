package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

/**
 * Exactly one of these two callbacks runs for each finished registration list request.
 */
public interface OnCurrentAppointmentFinishedEndListener {
    void onGetAppointmentSuccess(String data);

    /**
     * Gets only a message on failure; the list is not delivered.
     */
    void onGetAppointmentFailure(String msg);
}
