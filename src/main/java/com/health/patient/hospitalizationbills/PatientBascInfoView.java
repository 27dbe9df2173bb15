package com.health.patient.hospitalizationbills;

/**
 * What the presenter drives on the screen: progress and the basic info response or error.
 */
public interface PatientBascInfoView {
    void showProgress();

    void hideProgress();

    /**
     * result is the basic info response as a string.
     */
    void refreshPatientBascInfoSuccess(String result);

    void refreshPatientBascInfoFailure(String error);
}
