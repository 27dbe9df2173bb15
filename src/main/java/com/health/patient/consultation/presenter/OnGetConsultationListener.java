/*
 * Callback pair through which a doctor list request reports its outcome.
 */
package com.health.patient.consultation.presenter;

/**
 * 选择哪个医生
 * <p>
 */

public interface OnGetConsultationListener {
    void onGetBISuccess(String result);

    void onGetBIFailure(String eException);
}
