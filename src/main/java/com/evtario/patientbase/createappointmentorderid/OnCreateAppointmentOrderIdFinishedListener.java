/*
 * Callbacks carrying the order request's response body or failure message.
 */
package com.evtario.patientbase.createappointmentorderid;

public interface OnCreateAppointmentOrderIdFinishedListener {

    void onCreateAppontmentOrderIdSuccess(String result);

    void onCreateAppontmentOrderIdFailure(String message);

}
