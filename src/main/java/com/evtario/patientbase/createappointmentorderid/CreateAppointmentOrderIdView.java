/*
 * Receives progress changes and the order request's success response or failure message.
 */
package com.evtario.patientbase.createappointmentorderid;

public interface CreateAppointmentOrderIdView {

    void hideProgress();

    void showProgress();

    void createAppointmentOrderIdSuccess(String result);

    void createAppointmentOrderIdFailure(String error);

}
