package com.health.patient.registrationcard.newversion;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnRefreshRegistrationCardListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onRefreshRegistrationCardFailure(String errorMsg);

    void onRefreshRegistrationCardSuccess(String result);
}
