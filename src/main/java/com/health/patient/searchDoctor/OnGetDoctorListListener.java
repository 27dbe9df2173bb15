/*
 * Callback pair for the doctor list request: a result string or error text.
 */
package com.health.patient.searchDoctor;

public interface OnGetDoctorListListener {
    void onGetDoctorListSuccess(String result);

    void onGetDoctorListFailure(String error);
}
