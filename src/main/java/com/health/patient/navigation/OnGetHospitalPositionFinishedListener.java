/*
 * Callback pair for the hospital position lookup: success gives a result string, failure a
 * message.
 */
package com.health.patient.navigation;

public interface OnGetHospitalPositionFinishedListener {
    void onGetHospitalPositionSuccess(String result);

    void onGetHospitalPositionFailure(String errMsg);
}
