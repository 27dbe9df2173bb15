package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

/**
 * Fetches the pending registration list of the current user; the result arrives through the
 * listener.
 */
public interface CurrentAppointmentPendingInteractor {
    /**
     * There are no arguments besides the listener; the list is always the current user's.
     */
    void hospitalRegisterAppointmentPendingArray(OnCurrentAppointmentPendingEndListener listener);
}
