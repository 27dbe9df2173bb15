package com.evtario.patientbase.departmentdoctorforsameday;

/**
 * Fetches the department's doctors sorted by title; the result arrives through the listener.
 */
public interface DepartmentDoctorForSameDayAppointmentInteractor {
    /**
     * The listener receives exactly one of its two callbacks for each call.
     */
    void hospitalDepartmentDoctorArraySortByTitle(String id, String title, OnDoctorBySameDayEndListener onDoctorBySameDayEndListener);
}
