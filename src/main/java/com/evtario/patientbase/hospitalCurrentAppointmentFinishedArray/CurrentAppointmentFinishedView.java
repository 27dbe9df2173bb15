package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

/**
 * Callbacks the finished registration list presenter drives for progress, errors and the raw
 * response.
 */
public interface CurrentAppointmentFinishedView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the finished list as raw response text, for the view to parse.
     */
    void getCurrentAppointmentFinished(String result);

    void setHttpException(String error);
}
