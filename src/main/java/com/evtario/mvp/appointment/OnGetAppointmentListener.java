package com.evtario.mvp.appointment;

/**
 * Callback the appointment interactor uses to report one request's outcome.
 */
public interface OnGetAppointmentListener {
    /**
     * result is the raw response text, passed on unparsed.
     */
    void onGetAppointmentSuccess(String result);
    void onGetAppointmentFailure(String errorMessage);
}
