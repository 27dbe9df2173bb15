/*
 * Connects a DoctorScheduleView to a DoctorScheduleInteractorImpl. Each request shows progress and
 * passes this presenter as the listener. Each callback hides progress first, then hands the raw
 * result or the error message to the view.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

public class DoctorSchedulePresenterImpl implements DoctorSchedulePresenter, OnGetDoctorScheduleFinishedListener {

	private final DoctorScheduleView doctorScheduleView;
	private final DoctorScheduleInteractor doctorScheduleInteractor;

	public DoctorSchedulePresenterImpl(DoctorScheduleView doctorView, Context context) {
		this.doctorScheduleView = doctorView;
		doctorScheduleInteractor = new DoctorScheduleInteractorImpl(context);
	}

	@Override
	public void onGetDoctorScheduleSuccess(String result) {
		// Hiding progress first means both outcomes end the progress state before the view reacts.
		doctorScheduleView.hideProgress();
		doctorScheduleView.refreshSchedule(result);
	}

	@Override
	public void onGetDoctorScheduleFailure(String error) {
		doctorScheduleView.hideProgress();
		doctorScheduleView.setHttpException(error);
	}

	@Override
	public void getDoctorSchedule(String deptCode, String doctorGuid) {
		doctorScheduleView.showProgress();
		doctorScheduleInteractor.getDoctorSchedule(deptCode, doctorGuid, this);
	}

    @Override
    public void getDoctorSchedule(String doctorGuid, String deptCode, String regTime, String regType) {
        doctorScheduleView.showProgress();
        doctorScheduleInteractor.getDoctorSchedule(doctorGuid, deptCode, regTime, regType, this);
    }
}
