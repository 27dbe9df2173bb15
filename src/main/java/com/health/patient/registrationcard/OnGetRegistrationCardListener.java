package com.health.patient.registrationcard;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnGetRegistrationCardListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onGetRegistrationCardFailure(String errorMsg);

    void onGetRegistrationCardSuccess(String result);
}
