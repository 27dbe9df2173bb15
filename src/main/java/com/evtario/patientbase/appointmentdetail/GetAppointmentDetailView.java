package com.evtario.patientbase.appointmentdetail;

/**
 * Callbacks the appointment detail presenter drives for progress, errors and the raw response.
 */
public interface GetAppointmentDetailView {
    void showProgress();

    void hideProgress();

    /**
     * result is the raw response text, passed on unparsed.
     */
    void getAppointmentDetailFinish(String result);

    void setHttpException(String error);
}
