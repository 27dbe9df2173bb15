/*
 * Serializable container for two DoctorSchedule lists, one named for the current day and one for
 * the general schedule. The getters and setters store and return the same list references without
 * null checks.
 */
package com.evtario.appbase.doctorschedule;

import java.io.Serializable;
import java.util.List;

public class DoctorScheduleListModel implements Serializable {

	private static final long serialVersionUID = -3274074393783499132L;

	private List<DoctorSchedule> currday_schedule_array;
	private List<DoctorSchedule> schedule_array;

	public List<DoctorSchedule> getCurrday_schedule_array() {
		return currday_schedule_array;
	}

	public void setCurrday_schedule_array(
			List<DoctorSchedule> currday_schedule_array) {
		this.currday_schedule_array = currday_schedule_array;
	}

	public List<DoctorSchedule> getSchedule_array() {
		return schedule_array;
	}

	public void setSchedule_array(List<DoctorSchedule> schedule_array) {
		this.schedule_array = schedule_array;
	}
}
