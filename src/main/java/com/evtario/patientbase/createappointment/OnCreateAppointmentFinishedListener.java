package com.evtario.patientbase.createappointment;

/**
 * Exactly one of these two callbacks runs for each creation request.
 */
public interface OnCreateAppointmentFinishedListener {
    void onCreateAppontmentSuccess(String message);

    /**
     * Called instead of the success callback, with the failure message.
     */
    void onCreateAppointmentFailure(String message);
}
