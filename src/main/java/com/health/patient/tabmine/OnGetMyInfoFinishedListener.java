package com.health.patient.tabmine;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnGetMyInfoFinishedListener {
    void onGetMyInfoFailure(String error);

    /**
     * The result arrives as plain text, not as parsed data.
     */
    void onGetMyInfoSuccess(String result);
}
