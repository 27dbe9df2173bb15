package com.evtario.patientbase.cancelappointment;

/**
 * Callbacks the cancel presenter drives for progress, errors and the raw response.
 */
public interface CancelAppointmentView {
    void showProgress();

    void hideProgress();

    /**
     * The success path. Failures arrive through setHttpException instead.
     */
    void cancelAppointmentFinish(String result);

    void setHttpException(String error);
}
