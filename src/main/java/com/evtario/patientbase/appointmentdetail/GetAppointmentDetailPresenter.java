package com.evtario.patientbase.appointmentdetail;

/**
 * Starts the appointment detail request; the result is delivered to the view.
 */
public interface GetAppointmentDetailPresenter {
    /**
     * Each call starts one detail request.
     */
    void getRegisterAppointmentDetail(String appointmentId);
}
