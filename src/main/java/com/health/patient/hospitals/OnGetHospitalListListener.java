package com.health.patient.hospitals;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnGetHospitalListListener {
    /**
     * errMsg comes on failure; resultData comes as a string on success.
     */
    void onGetHospitalListFailure(String errMsg);

    void onGetHospitalListSuccess(String resultData);
}
