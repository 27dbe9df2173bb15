package com.health.patient.registrationcard;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface RegistrationCardListView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the list response as a string, unparsed.
     */
    void dealWithResponse(String result);

    void setHttpException(String error);
}
