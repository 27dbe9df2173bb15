package com.health.patient.consultation.view;

/**
 * 选择哪个医生
 * <p>
 */

public interface ConsultationView {
    void showProgress();

    void hideProgress();

    void refreshBISuccess(String result);


    void refreshBIFailure(String errorInfo);

}
