package com.health.patient.hospitals;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface HospitalListView {
    void showProgress();

    void hideProgress();

    /**
     * result is the hospital list response as a string.
     */
    void refreshHospitals(String result);

    void setHttpException(String msg);
}
