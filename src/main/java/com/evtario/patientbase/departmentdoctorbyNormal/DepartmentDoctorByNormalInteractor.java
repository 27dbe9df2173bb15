package com.evtario.patientbase.departmentdoctorbyNormal;

/**
 * Fetches the department's doctors filtered by schedule date; the result arrives through the
 * listener.
 */
public interface DepartmentDoctorByNormalInteractor {
    /**
     * The listener receives exactly one of its two callbacks for each call.
     */
    void hospitalDepartmentDoctorArrayFilterBySchedule(String position, String searchdate, OnDoctorByNormalEndListener onDoctorByNormalEndListener);
}
