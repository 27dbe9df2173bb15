package com.health.patient.departmentdoctors;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface DepartmentDepartmentDoctorView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the raw response that holds the department's doctors.
     */
    void refreshDepartmentDcotors(String result);

    void setHttpException(String error);
}
