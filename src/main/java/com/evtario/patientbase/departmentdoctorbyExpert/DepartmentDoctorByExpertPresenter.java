package com.evtario.patientbase.departmentdoctorbyExpert;

/**
 * Starts the doctor list request by schedule date for the expert list, with or without progress
 * shown; the result is delivered to the view.
 */
public interface DepartmentDoctorByExpertPresenter {
    /**
     * With ifshowProgress false, the request runs without the view's progress being shown.
     */
    void hospitalDepartmentDoctorArraySortBySchedule(String position, String searchdate, boolean ifshowProgress);
}
