package com.health.patient.registrationcard;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnSendConfirmCodeListener {
    /**
     * Failure gets a message; success gets the response string as is.
     */
    void onSendConfirmCodeFailure(String errorMsg);

    void onSendConfirmCodeSuccess(String response);
}
