package com.health.patient.hospitalizationbills;

/**
 * Callbacks the interactor reports the basic info request's outcome through.
 */
public interface OnPatientBascInfoListener {
    void onGetPatientBascInfoSuccess(String response);

    /**
     * msg carries the failure as text.
     */
    void onGetPatientBascInfoFailure(String msg);
}
