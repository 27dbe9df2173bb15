package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

/**
 * Callbacks the finished appointment list presenter drives for progress, errors and the raw
 * response.
 */
public interface RegisterAppointmentFinishedView {
    void showProgress();

    void hideProgress();

    /**
     * Gets the finished list as raw response text, left to the view to parse.
     */
    void getAppointmentEnd(String result);

    void setHttpException(String error);
}
