package com.evtario.patientbase.myAppointmentdoctor;

/**
 * Fetches one page of the doctors the current user has made appointments with; the result
 * arrives through the listener.
 */
public interface AppointmentDoctorInteractor {
    /**
     * pageNo and pageSize choose the page; each call yields exactly one callback.
     */
    void myAppointmentHospitalDoctorArray(int pageNo, int pageSize, OnGetAppointmentDoctorListener listener);
}
