package com.evtario.patientbase.getdefaultcard;

/**
 * Callbacks the default card presenter drives for progress, errors and the raw response.
 */
public interface GetAppointmentDefaultCardView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the default card response unparsed; the view reads the card from it.
     */
    void getDefaultAppointmentFinish(String result);

    void setHttpException(String error);
}
