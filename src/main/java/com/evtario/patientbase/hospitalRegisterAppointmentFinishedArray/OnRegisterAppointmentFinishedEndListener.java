package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

/**
 * Exactly one of these two callbacks runs for each finished appointment list request.
 */
public interface OnRegisterAppointmentFinishedEndListener {
    void onGetAppointmentSuccess(String data);

    /**
     * Failure passes a message string; data is not delivered in that case.
     */
    void onGetAppointmentFailure(String msg);
}
