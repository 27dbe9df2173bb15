package com.health.patient.hospitalizationbills;

/**
 * Callbacks the interactor reports the default card request's outcome through.
 */
public interface OnDefaultRegistrationCardListener {
    void onDefaultRegistrationCardSuccess(String res);

    /**
     * t carries the failure as a string.
     */
    void onDefaultRegistrationCardFailure(String t);
}
