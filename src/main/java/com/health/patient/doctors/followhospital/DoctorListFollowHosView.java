package com.health.patient.doctors.followhospital;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface DoctorListFollowHosView {
    void showProgress();

    void hideProgress();

    /**
     * result is the response string as passed by the presenter.
     */
    void refreshDcotors(String result);

    void setHttpException(String error);
}
