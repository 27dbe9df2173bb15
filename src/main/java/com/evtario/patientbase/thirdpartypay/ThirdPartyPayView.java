package com.evtario.patientbase.thirdpartypay;

/**
 * Callbacks the third party pay presenter drives for progress, errors and the raw response.
 */
public interface ThirdPartyPayView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the backend's answer to the report as raw text.
     */
    void thirdPartyPayFinish(String result);

    void setHttpException(String error);
}
