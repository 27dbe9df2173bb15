package com.evtario.patientbase.cancelappointment;

/**
 * Exactly one of these two callbacks runs for each cancellation.
 */
public interface OnCancelAppointmentFinishedListener {
    void onCancelAppontmentSuccess(String result);

    /**
     * Called instead of the success callback, with the failure text.
     */
    void onCancelAppointmentFailure(String failure);
}
