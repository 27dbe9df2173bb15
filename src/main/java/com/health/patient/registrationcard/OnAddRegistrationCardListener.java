package com.health.patient.registrationcard;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnAddRegistrationCardListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onAddRegistrationCardFailure(String errorMsg);

    void onAddRegistrationCardSuccess(String result);
}
