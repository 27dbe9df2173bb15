/*
 * Outcome callbacks for a schedule fetch, carrying either the raw result string or an error
 * message.
 */
package com.evtario.appbase.doctorschedule;

public interface OnGetDoctorScheduleFinishedListener {
	
	void onGetDoctorScheduleSuccess(String result);
	
	void onGetDoctorScheduleFailure(String error);

}
