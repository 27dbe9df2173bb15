package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

/**
 * Starts the pending appointment list request, with or without progress shown; the result is
 * delivered to the view.
 */
public interface RegisterAppointmentPendingPresenter {
    /**
     * Passing false loads the list without showing progress on the view.
     */
    void hospitalRegisterAppointmentPendingArray(boolean isshowprogress);
}
