package com.health.patient.hospitalizationbills;

/**
 * Asks for the current user's default registration card; the view gets the result.
 */
public interface DefaultRegistrationCardPresenter {
    /**
     * This takes no card or user argument.
     */
    void getDefaultRegistrationCard();
}
