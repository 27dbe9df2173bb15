package com.health.patient.hosintroduction;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface HosIntroductionView {
    void showProgress();

    void hideProgress();

    /**
     * This receives the response string on success; setHttpException receives the error.
     */
    void refreshIntroduction(String response);

    void setHttpException(String message);
}
