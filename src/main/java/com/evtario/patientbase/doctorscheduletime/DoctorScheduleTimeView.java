package com.evtario.patientbase.doctorscheduletime;

/**
 * Callbacks the schedule time presenter drives for progress, errors and the raw response.
 */
public interface DoctorScheduleTimeView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the time slots as raw response text for the view to parse.
     */
    void refreshScheduleTime(String result);

    void setHttpException(String error);
}
