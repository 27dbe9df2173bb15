/*
 * Presenter that shows progress, asks its own interactor for the detail, and, acting as the
 * interactor's listener, hides progress before passing the raw result or error text to the view.
 */
package com.evtario.patientbase.appointmentdetail;

import android.content.Context;

public class GetAppointmentDetailPresenterImpl implements GetAppointmentDetailPresenter,
		OnGetAppointmentDetailFinishedListener {
	private final GetAppointmentDetailView getAppointmentDetailView;
	private final GetAppointmentDetailInteractor getAppointmentDetailInteractor;

	public GetAppointmentDetailPresenterImpl(GetAppointmentDetailView registerView,
                                             Context context) {
		this.getAppointmentDetailView = registerView;
		// Each presenter builds its own interactor from the context and passes itself as the
		// callback.
		this.getAppointmentDetailInteractor = new GetAppointmentDetailInteractorImpl(context);
	}

	@Override
	public void onGetAppointmentDetailSuccess(String result) {
        // Progress is hidden before the outcome reaches the view, on both success and failure.
        getAppointmentDetailView.hideProgress();
        getAppointmentDetailView.getAppointmentDetailFinish(result);
    }

	@Override
	public void onGetAppointmentDetailFailure(String error) {
        getAppointmentDetailView.hideProgress();
        getAppointmentDetailView.setHttpException(error);
    }

	@Override
	public void getRegisterAppointmentDetail(String appointmentId) {
        getAppointmentDetailView.showProgress();
        getAppointmentDetailInteractor.getAppointmentDetail(appointmentId, this);
    }
}
