/*
 * Fetches one page of consultable doctors and reports through a listener.
 */
package com.health.patient.consultation.presenter;

/**
 *选择哪个医生
 *
 */

public interface ConsultationInteractor {
    void getConsultationList(int page_no, int page_size, OnGetConsultationListener mListener);

}
