package com.health.patient.registrationcard;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnBindRegistrationCardListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onBindRegistrationCardFailure(String errorMsg);

    void onBindRegistrationCardSuccess(String result);
}
