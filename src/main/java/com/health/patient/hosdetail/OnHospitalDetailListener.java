/*
 * Success and failure callbacks for both hospital requests, the department list and the hospital
 * detail.
 */
package com.health.patient.hosdetail;

public interface OnHospitalDetailListener {
    void onGetHospitalDepartmentSuccess(String result);

    void onGetHospitalDepartmentFailure(String error);

    void onGetHospitalDetailSuccess(String result);

    void onGetHospitalDetailFailure(String error);
}
