/*
 * Requests a page of doctors, optionally showing a progress indicator first.
 */
package com.health.patient.consultation.presenter;

/**
 * 选择哪个医生
 * <p>
 */

public interface ConsultationPresenter {
    void getConsultationList(int page_no, int page_size, boolean isProgerss);

}
