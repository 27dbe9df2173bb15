package com.evtario.patientbase.expertscheduling;

/**
 * Callbacks the expert schedule presenter drives for progress, errors and the raw response.
 */
public interface ExpertSchedulingView {
    void showProgress();

    void hideProgress();

    /**
     * Gets the response text unparsed, for the view to read the schedule from.
     */
    void refreshExpertScheduling(String response);

    void setHttpException(String message);
}
