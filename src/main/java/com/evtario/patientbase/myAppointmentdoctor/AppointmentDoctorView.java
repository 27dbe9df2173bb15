package com.evtario.patientbase.myAppointmentdoctor;

/**
 * Callbacks the appointment doctor presenter drives for progress, errors and the raw response.
 */
public interface AppointmentDoctorView {
    void showProgress();

    void hideProgress();

    /**
     * Called with one page of doctors as raw response text.
     */
    void refreshDcotors(String result);

    void setHttpException(String error);
}
