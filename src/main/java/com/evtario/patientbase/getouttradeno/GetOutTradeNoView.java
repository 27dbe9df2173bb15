package com.evtario.patientbase.getouttradeno;

/**
 * Callbacks the out trade number presenter drives for progress, errors and the raw response.
 */
public interface GetOutTradeNoView {
    void showProgress();

    void hideProgress();

    void getOutTradeNoFinish(String response);

    /**
     * Receives the failure message of the out trade number request.
     */
    void setTradeHttpException(String message);
}
