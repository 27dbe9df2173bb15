package com.evtario.patientbase.appointmentdetail;

/**
 * Exactly one of these two callbacks runs for each detail request.
 */
public interface OnGetAppointmentDetailFinishedListener {
    /**
     * result is the raw response text of the detail request.
     */
    void onGetAppointmentDetailSuccess(String result);

    void onGetAppointmentDetailFailure(String error);
}
