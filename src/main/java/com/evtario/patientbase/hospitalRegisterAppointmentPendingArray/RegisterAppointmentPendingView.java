package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

/**
 * Callbacks the pending appointment list presenter drives for progress, errors and the raw
 * response.
 */
public interface RegisterAppointmentPendingView {
    void showProgress();

    void hideProgress();

    /**
     * Gets the pending list as raw response text, left to the view to parse.
     */
    void getAppointmentEnd(String result);

    void setHttpException(String error);
}
