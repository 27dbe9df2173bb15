package com.health.patient.createAppointment;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnAppointmentActionFinishedListener {
    /**
     * Success carries the raw response string, and failure carries only error text.
     */
    void onUpdateAppointmentStatusDatSuccess(String result);

    void onUpdateAppointmentStatusFailure(String error);
}
