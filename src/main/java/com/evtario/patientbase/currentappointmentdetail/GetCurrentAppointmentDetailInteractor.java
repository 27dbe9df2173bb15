package com.evtario.patientbase.currentappointmentdetail;

/**
 * Fetches the detail of one current registration; the result arrives through the listener.
 */
public interface GetCurrentAppointmentDetailInteractor {
    /**
     * Both are strings, so swapping order_guid and login_type still compiles.
     */
    void getAppointmentDetail(String order_guid, String login_type,
                              OnGetCurrentAppointmentDetailFinishedListener listener);
}
