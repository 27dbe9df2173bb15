package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

/**
 * Exactly one of these two callbacks runs for each pending registration list request.
 */
public interface OnCurrentAppointmentPendingEndListener {
    void onGetAppointmentSuccess(String data);

    /**
     * Failure passes a message string; data is not delivered in that case.
     */
    void onGetAppointmentFailure(String msg);
}
