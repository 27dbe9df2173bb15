/*
 * Declares the single call a screen makes to ask for a new registration card to be added.
 */
package com.health.patient.registrationcard;

public interface AddRegistrationCardPresenter {

    /**
     * Adds a new registration card.
     */
    void addRegistrationCard(String hospitalGuid, String name, String idCard,
                             String gender, String phone,
                             String type, String cardNumber, String hisCard, String relationCode);

}
