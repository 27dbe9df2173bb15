package com.health.patient.registrationcard;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnDeleteRegistrationCardListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onDeleteRegistrationCardFailure(String errorMsg);

    void onDeleteRegistrationCardSuccess(String result);
}
