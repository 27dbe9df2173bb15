package com.health.patient.searchDoctor;

/**
 * Screen side of the doctor search; the result arrives as the raw response string.
 */
public interface DoctorSearchView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    /**
     * Receives each page's raw response for the view to render.
     */
    void refreshDcotors(String result);
}
