package com.health.patient.registrationcard.setdefault;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface SetDefaultRegistrationCardView {
    void hideProgress();

    /**
     * Receives the response as a string, unparsed.
     */
    void dealWithSetDefaultResult(String result);

    void setHttpException(String error);
}
