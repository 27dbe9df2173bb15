package com.health.patient.minedetail;

/**
 * Result of updating the patient's profile.
 */
public interface OnUpdateInfoFinishedListener {

    void onUpdateInfoSuccess(String result);

    void onUpdateInfoFailure(String error);
}
