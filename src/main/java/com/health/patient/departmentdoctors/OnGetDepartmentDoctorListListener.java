package com.health.patient.departmentdoctors;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnGetDepartmentDoctorListListener {
    /**
     * Both outcomes carry text only: the error message or the raw response.
     */
    void onGetDepartmentDoctorListFailure(String error);

    void onGetDepartmentDoctorListSuccess(String result);
}
