package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

/**
 * Fetches the finished registration list of the current user; the result arrives through the
 * listener.
 */
public interface CurrentAppointmentFinishedInteractor {
    /**
     * Takes no user argument; the current user is implied by the request.
     */
    void hospitalRegisterAppointmentFinishedArray(OnCurrentAppointmentFinishedEndListener listener);
}
