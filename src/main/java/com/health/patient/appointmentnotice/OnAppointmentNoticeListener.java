package com.health.patient.appointmentnotice;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnAppointmentNoticeListener {
    /**
     * Failure carries only message text, and success carries the raw response.
     */
    void onGetAppointmentNoticeFailure(String errorInfo);

    void onGetAppointmentNoticeSuccess(String responseInfo);
}
