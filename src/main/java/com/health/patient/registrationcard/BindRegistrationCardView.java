package com.health.patient.registrationcard;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface BindRegistrationCardView {
    void hideProgress();

    /**
     * Receives the response as a string, unparsed.
     */
    void dealWithBindResult(String result);

    void setHttpException(String error);
}
