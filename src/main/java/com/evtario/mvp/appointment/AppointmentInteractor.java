package com.evtario.mvp.appointment;

/**
 * Fetches one page of the current user's appointments.
 */
public interface AppointmentInteractor {
    /**
     * pageNo starts at 1; the listener receives the raw response or a failure message.
     */
    void getAppointmentArray(int pageNo, int pageSize, String status, String type, OnGetAppointmentListener listener);
}
