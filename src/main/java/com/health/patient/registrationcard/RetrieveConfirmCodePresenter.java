package com.health.patient.registrationcard;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface RetrieveConfirmCodePresenter {
    /**
     * telephone and operation are plain strings; no format is enforced here.
     */
    void doRetrieveConfirmCode(String telephone, String operation);
}
