package com.health.patient.appointmentnotice;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface AppointmentNoticeView {
    /**
     * Receives the raw response string to show in a dialog.
     */
    void showAppointmentNoticeDialog(String result);
}
