package com.health.patient.registrationcard;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface QueryRegistrationCardView {
    void hideProgress();

    /**
     * Receives the query response as a string, unparsed.
     */
    void dealWithQueryResult(String result);

    void setHttpException(String error);
}
