package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

/**
 * Callbacks the pending registration list presenter drives for progress, errors and the raw
 * response.
 */
public interface CurrentAppointmentPendingView {
    void showProgress();

    void hideProgress();

    /**
     * Gets the pending list as raw response text, left to the view to parse.
     */
    void getCurrentAppointmentEnd(String result);

    void setHttpException(String error);
}
