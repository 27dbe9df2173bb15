package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

/**
 * Starts the finished appointment list request, with or without progress shown; the result is
 * delivered to the view.
 */
public interface RegisterAppointmentFinishedPresenter {
    /**
     * Passing false loads the list without showing progress on the view.
     */
    void hospitalRegisterAppointmentFinishedArray(boolean isshowprogress);
}
