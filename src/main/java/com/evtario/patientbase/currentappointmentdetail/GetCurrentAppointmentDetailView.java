package com.evtario.patientbase.currentappointmentdetail;

/**
 * Callbacks the current detail presenter drives for progress, errors and the raw response.
 */
public interface GetCurrentAppointmentDetailView {
    void showProgress();

    void hideProgress();

    /**
     * The result is the raw response string, left for the view to parse.
     */
    void getAppointmentDetailFinish(String result);

    void setHttpException(String error);
}
