/*
 * Event carrying one order; the order list screen opens booking for that order's doctor.
 */
package com.health.patient.myorder.event;

import com.health.patient.myorder.model.InfoListModel;

public class AppointmentEvent {
    public InfoListModel mInfoListModel;
    public AppointmentEvent(InfoListModel model){
        mInfoListModel = model;
    }
}
