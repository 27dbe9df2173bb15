package com.evtario.patientbase.departmentdoctorbyExpert;

/**
 * Fetches the department's doctors by schedule date for the expert list; the result arrives
 * through the listener.
 */
public interface DepartmentDoctorByExpertInteractor {
    /**
     * The listener receives exactly one of its two callbacks for each call.
     */
    void hospitalDepartmentDoctorArraySortBySchedule(String position, String searchdate, OnDoctorByTitleEndListener onDoctorByTitleEndListener);
}
