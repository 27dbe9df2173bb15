package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

/**
 * Fetches the finished appointment list of the current user; the result arrives through the
 * listener.
 */
public interface RegisterAppointmentFinishedInteractor {
    /**
     * There are no arguments besides the listener; the list is always the current user's.
     */
    void hospitalRegisterAppointmentFinishedArray(OnRegisterAppointmentFinishedEndListener listener);
}
