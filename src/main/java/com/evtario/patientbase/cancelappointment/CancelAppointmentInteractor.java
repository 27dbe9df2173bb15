package com.evtario.patientbase.cancelappointment;

/**
 * Cancels an appointment order; the result arrives through the listener.
 */
public interface CancelAppointmentInteractor {
    /**
     * orderGuid names the order. The listener receives either the success or the failure callback.
     */
    void registerAppointmentCancel(String orderGuid, OnCancelAppointmentFinishedListener listener);
}
