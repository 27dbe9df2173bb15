package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

/**
 * Exactly one of these two callbacks runs for each pending appointment list request.
 */
public interface OnRegisterAppointmentPendingEndListener {
    void onGetAppointmentSuccess(String data);

    /**
     * Failure passes a message string; data is not delivered in that case.
     */
    void onGetAppointmentFailure(String msg);
}
