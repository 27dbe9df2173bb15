package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

/**
 * Starts the finished registration list request, with or without progress shown; the result is
 * delivered to the view.
 */
public interface CurrentAppointmentFinishedPresenter {
    /**
     * With isshowprogress false, the list loads without the view's progress shown.
     */
    void hospitalRegisterAppointmentFinishedArray(boolean isshowprogress);
}
