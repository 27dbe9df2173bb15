package com.evtario.patientbase.appointmentdetail;

/**
 * Fetches the detail of one register appointment; the result arrives through the listener.
 */
public interface GetAppointmentDetailInteractor {
    /**
     * The appointmentGuid picks the appointment; one of the listener's callbacks reports the
     * outcome.
     */
    void getAppointmentDetail(String appointmentGuid, OnGetAppointmentDetailFinishedListener listener);
}
