package com.health.patient.registrationcard.newversion;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface RefreshRegistrationCardView {
    void hideProgress();

    /**
     * Receives the refresh response as a string, unparsed.
     */
    void dealWithRefreshResult(String result);

    void setHttpException(String error);
}
