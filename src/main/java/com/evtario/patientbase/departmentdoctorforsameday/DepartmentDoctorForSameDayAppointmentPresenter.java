package com.evtario.patientbase.departmentdoctorforsameday;

/**
 * Starts the doctor list request sorted by title, with or without progress shown; the result is
 * delivered to the view.
 */
public interface DepartmentDoctorForSameDayAppointmentPresenter {
    /**
     * Passing false for ifshowProgress loads the doctors without showing the view's progress.
     */
    void hospitalDepartmentDoctorArraySortByTitle(String id, String title, boolean ifshowProgress);
}
