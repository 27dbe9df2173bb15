/*
 * Event carrying one order; the order list screen opens a chat with that order's doctor.
 */
package com.health.patient.myorder.event;

import com.health.patient.myorder.model.InfoListModel;

public class ContactDoctorEvent {
    public InfoListModel mInfoListModel;
    public ContactDoctorEvent(InfoListModel model){
        mInfoListModel = model;
    }
}
