package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

/**
 * Starts the pending registration list request, with or without progress shown; the result is
 * delivered to the view.
 */
public interface CurrentAppointmentPendingPresenter {
    /**
     * Passing false loads the list without showing progress on the view.
     */
    void hospitalRegisterAppointmentPendingArray(boolean isshowprogress);
}
