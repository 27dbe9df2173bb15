package com.health.patient.registrationcard.setdefault;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnSetDefaultRegistrationCardListener {
    void onSetDefaultRegistrationCardFailure(String msg);

    /**
     * Success hands back a card id, not a raw response like the other listeners.
     */
    void onSetDefaultRegistrationCardSuccess(String cardId);
}
