package com.evtario.patientbase.currentappointmentdetail;

/**
 * Starts the current registration detail request; the result is delivered to the view.
 */
public interface GetCurrentAppointmentDetailPresenter {
    /**
     * The same two arguments as the interactor call, without a listener.
     */
    void getRegisterAppointmentDetail(String order_guid, String login_type);
}
