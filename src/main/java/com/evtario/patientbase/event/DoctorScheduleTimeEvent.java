/*
 * Event carrying the schedule slot a user picked; the item view posts it when a row with remaining
 * count is tapped.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.DoctorScheduleTime;

/**
 * 选择号源刷新事件
 */
public class DoctorScheduleTimeEvent {
    private final DoctorScheduleTime mSchedule;

    public DoctorScheduleTime getDoctorScheduleTime() {
        return mSchedule;
    }

    public DoctorScheduleTimeEvent(DoctorScheduleTime schedule) {
        mSchedule = schedule;
    }
}
