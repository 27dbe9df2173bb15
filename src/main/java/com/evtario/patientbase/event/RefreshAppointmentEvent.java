/*
 * Event carrying the Appointment to refresh, set once in the constructor and read back through
 * getAppointment.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Appointment;

/**
 * 刷新预约事件
 */
public class RefreshAppointmentEvent {
    private final Appointment mAppointment;

    public Appointment getAppointment() {
        return mAppointment;
    }

    public RefreshAppointmentEvent(Appointment appointment) {
        mAppointment = appointment;
    }
}
