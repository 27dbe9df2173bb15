package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

/**
 * Fetches the pending appointment list of the current user; the result arrives through the
 * listener.
 */
public interface RegisterAppointmentPendingInteractor {
    /**
     * There are no arguments besides the listener; the list is always the current user's.
     */
    void hospitalRegisterAppointmentPendingArray(OnRegisterAppointmentPendingEndListener listener);
}
