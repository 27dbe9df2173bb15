package com.evtario.patientbase.expertscheduling;

/**
 * Exactly one of these two callbacks runs for each expert schedule request.
 */
public interface OnGetExpertSchedulingFinishedListener {
    void onGetExpertSchedulingSuccess(String response);

    /**
     * Gets a message string, not the response, when the request fails.
     */
    void onGetExpertSchedulingFailure(String message);
}
