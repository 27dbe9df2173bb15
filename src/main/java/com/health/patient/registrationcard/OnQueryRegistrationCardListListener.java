package com.health.patient.registrationcard;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnQueryRegistrationCardListListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onQueryRegistrationCardFailure(String errorMsg);

    void onQueryRegistrationCardSuccess(String response);
}
