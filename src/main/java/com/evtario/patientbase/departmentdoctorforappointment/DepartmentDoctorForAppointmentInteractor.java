package com.evtario.patientbase.departmentdoctorforappointment;

/**
 * Fetches the department's doctors filtered by schedule date; the result arrives through the
 * listener.
 */
public interface DepartmentDoctorForAppointmentInteractor {
    /**
     * The listener receives exactly one of its two callbacks for each call made.
     */
    void hospitalDepartmentDoctorArrayFilterBySchedule(String id, String date, OnDoctorByAppointmentEndListener onDoctorByAppointmentEndListener);
}
