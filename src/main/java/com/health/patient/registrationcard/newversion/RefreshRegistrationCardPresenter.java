package com.health.patient.registrationcard.newversion;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface RefreshRegistrationCardPresenter {
    /**
     * The outcome reaches RefreshRegistrationCardView as dealWithRefreshResult or
     * setHttpException.
     */
    void refreshRegistrationCard(String registrationCardId);
}
