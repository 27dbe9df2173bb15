package com.health.patient.hosintroduction;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnGetHosIntroductionFinishedListener {
    /**
     * Failure carries the error text, and success carries the response string.
     */
    void onGetIntroductionFailure(String error);

    void onGetIntroductionSuccess(String response);
}
