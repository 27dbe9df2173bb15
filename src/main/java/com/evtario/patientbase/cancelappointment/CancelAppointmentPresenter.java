package com.evtario.patientbase.cancelappointment;

/**
 * Starts the cancellation of an appointment order; the result is delivered to the view.
 */
public interface CancelAppointmentPresenter {
    /**
     * No listener is taken here; the result goes to the view instead.
     */
    void registerAppointmentCancel(String orderGuid);
}
