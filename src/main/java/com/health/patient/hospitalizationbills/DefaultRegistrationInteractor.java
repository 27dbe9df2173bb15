package com.health.patient.hospitalizationbills;

/**
 * Sends the default registration card request and reports the result to the listener.
 */
public interface DefaultRegistrationInteractor {
    /**
     * This takes no user argument; the listener passed in gets the outcome.
     */
    void getDefaultRegistration(OnDefaultRegistrationCardListener listener);
}
