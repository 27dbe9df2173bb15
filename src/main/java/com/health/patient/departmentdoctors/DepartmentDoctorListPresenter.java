package com.health.patient.departmentdoctors;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface DepartmentDoctorListPresenter {
    /**
     * Loads the doctors of departmentId, and the caller chooses per call whether progress is
     * shown.
     */
    void getDepartmentDoctorArray(String departmentId, boolean isshowProgress);
}
