package com.health.patient.departmentdoctors;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface DepartmentDoctorListInteractor {
    /**
     * The outcome for departmentId reaches the listener as raw text or an error.
     */
    void getDepartmentDoctorArray(String departmentId, OnGetDepartmentDoctorListListener listener);
}
