package com.health.patient.feedback;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnContactGroupListener {
    /**
     * Failure carries a status code in addition to the message.
     */
    void onContactGroupFailure(int status, String errMsg);

    void onContactGroupSuccess(String object);
}
