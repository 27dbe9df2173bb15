package com.evtario.patientbase.createappointment;

/**
 * Callbacks the create presenter drives for progress, errors and the raw response.
 */
public interface CreateAppointmentView {
    void showProgress();

    void hideProgress();

    /**
     * The success path. Failures arrive through setHttpException instead.
     */
    void createAppointmentFinish(String result);

    void setHttpException(String error);
}
