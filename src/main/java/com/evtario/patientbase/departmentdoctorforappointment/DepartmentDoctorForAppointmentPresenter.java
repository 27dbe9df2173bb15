package com.evtario.patientbase.departmentdoctorforappointment;

/**
 * Starts the doctor list request filtered by schedule date, with or without progress shown; the
 * result is delivered to the view.
 */
public interface DepartmentDoctorForAppointmentPresenter {
    /**
     * Passing false for ifshowProgress loads the doctors without showing the view's progress.
     */
    void hospitalDepartmentDoctorArrayFilterBySchedule(String id, String date, boolean ifshowProgress);
}
