/*
 * Asks for one page of appointments by page number, page size, status and type.
 */
package com.evtario.mvp.appointment;

public interface AppointmentPresenter {
    void getAppointmentArray(int pageNo, int pageSize, String status, String type);
}
