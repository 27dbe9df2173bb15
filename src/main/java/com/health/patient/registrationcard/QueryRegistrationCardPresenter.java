package com.health.patient.registrationcard;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface QueryRegistrationCardPresenter {
    /**
     * Two ways to query: by card id alone, or by the person's details.
     */
    void queryRegistrationCardListByCardID(String cardId);

    void queryRegistrationCardListByInfo(String hospitalGuid, String name, String idCard, String telephone, String confirmCode);
}
