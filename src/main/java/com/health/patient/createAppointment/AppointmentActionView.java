/*
 * UI callbacks the presenter drives around one appointment status request.
 */
package com.health.patient.createAppointment;

public interface AppointmentActionView {

    public void showProgress();

    public void hideProgress();


    public void appointmentActionEnd(String result);

    public void setHttpException(String error);

}
