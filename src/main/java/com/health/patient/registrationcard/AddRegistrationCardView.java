package com.health.patient.registrationcard;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface AddRegistrationCardView {
    void hideProgress();

    /**
     * Receives the response json as a string, unparsed.
     */
    void dealWithAddResult(String json);

    void setHttpException(String s);
}
