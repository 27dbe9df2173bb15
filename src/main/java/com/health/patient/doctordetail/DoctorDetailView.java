package com.health.patient.doctordetail;

/**
 * Screen side of the doctor detail; the doctor arrives as the raw response string.
 */
public interface DoctorDetailView {
    void showProgress();

    void hideProgress();

    /**
     * result is the response string, passed on unchanged.
     */
    void refreshDoctor(String result);

    void setHttpException(String error);
}
