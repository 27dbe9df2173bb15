package com.evtario.patientbase.myAppointmentdoctor;

/**
 * Starts the request for one page of appointment doctors, with or without progress shown; the
 * result is delivered to the view.
 */
public interface AppointmentDoctorPresenter {
    /**
     * isshowProgress decides only whether progress shows, not which page is loaded.
     */
    void myAppointmentHospitalDoctorArray(int pageNo, int pageSize, boolean isshowProgress);
}
