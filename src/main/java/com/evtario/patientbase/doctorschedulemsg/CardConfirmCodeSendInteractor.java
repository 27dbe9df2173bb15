package com.evtario.patientbase.doctorschedulemsg;

/**
 * Sends a confirmation code message for a registration card; the result arrives through the
 * listener.
 */
public interface CardConfirmCodeSendInteractor {
    /**
     * The listener receives exactly one of its two callbacks per message sent.
     */
    void registrationCardConfirmCodeSend(String id, String code, OnCardConfirmCodeSendFinishedListener onCardConfirmCodeSendFinishedListener);
}
