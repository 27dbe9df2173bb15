package com.health.patient.doctors.followhospital;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnGetDoctorListFollowHosListener {
    /**
     * Failure and success are reported through separate calls.
     */
    void onGetDoctorListFailure(String result);

    void onGetDoctorListSuccess(String response);
}
