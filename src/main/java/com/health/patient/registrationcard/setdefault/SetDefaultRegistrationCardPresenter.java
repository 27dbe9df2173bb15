package com.health.patient.registrationcard.setdefault;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface SetDefaultRegistrationCardPresenter {
    /**
     * The outcome reaches SetDefaultRegistrationCardView as dealWithSetDefaultResult or
     * setHttpException.
     */
    void setDefaultRegistrationCard(String mCardId);
}
