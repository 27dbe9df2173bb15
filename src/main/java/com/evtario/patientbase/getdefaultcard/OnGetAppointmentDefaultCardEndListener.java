package com.evtario.patientbase.getdefaultcard;

/**
 * Exactly one of these two callbacks runs for each default card request.
 */
public interface OnGetAppointmentDefaultCardEndListener {
    void onDefaultAppointmentSuccess(String response);

    /**
     * On failure only a message is passed; no response text arrives.
     */
    void onDefaultAppointmentFailure(String message);
}
