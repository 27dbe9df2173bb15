/*
 * Immutable message carrying the DoctorSchedule whose appointment button was tapped, posted on the
 * default EventBus.
 */
package com.evtario.appbase.doctorschedule;

public class DoctorScheduleAppointmentEvent {

	private final DoctorSchedule mSchedule;
	
	public DoctorScheduleAppointmentEvent(DoctorSchedule schedule) {
		mSchedule = schedule;
	}
	
	public DoctorSchedule getSchedule() {
		return mSchedule;
	}
}
