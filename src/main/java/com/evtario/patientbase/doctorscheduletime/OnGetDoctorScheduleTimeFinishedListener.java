package com.evtario.patientbase.doctorscheduletime;

/**
 * Exactly one of these two callbacks runs for each schedule time request.
 */
public interface OnGetDoctorScheduleTimeFinishedListener {
    void onGetDoctorScheduleSuccess(String result);

    /**
     * On failure, the string holds a message rather than the response.
     */
    void onGetDoctorScheduleFailure(String result);
}
