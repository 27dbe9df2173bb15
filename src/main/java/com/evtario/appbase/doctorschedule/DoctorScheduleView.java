/*
 * Callbacks the presenter drives: progress on and off, then the raw result or an error message.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleView {
	
    void showProgress();
    void hideProgress();
    
	void refreshSchedule(String result);
	void setHttpException(String error);

}
