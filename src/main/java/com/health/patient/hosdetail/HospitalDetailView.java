/*
 * Callbacks a hospital detail screen gives its presenter for progress, results and errors.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailView {
    void showProgress();

    void hideProgress();

    void refreshHosDepartment(String result);

    void refreshHosDetailInfo(String result);

    void setHttpException(String error);

    boolean isFinishing();
}
