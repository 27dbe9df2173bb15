/*
 * Connects a GetCurrentAppointmentDetailView to its interactor. getRegisterAppointmentDetail shows
 * progress and passes this presenter as the listener. Each callback then hides progress and hands
 * the view either the raw JSON string or the failure message. Nothing is parsed here; the view
 * receives the response text unchanged.
 */
package com.evtario.patientbase.currentappointmentdetail;

import android.content.Context;

public class GetCurrentAppointmentDetailPresenterImpl implements GetCurrentAppointmentDetailPresenter,
        OnGetCurrentAppointmentDetailFinishedListener{

    private final GetCurrentAppointmentDetailView getAppointmentDetailView;
    private final GetCurrentAppointmentDetailInteractor getAppointmentDetailInteractor;

    public GetCurrentAppointmentDetailPresenterImpl(GetCurrentAppointmentDetailView getAppointmentDetailView, Context context) {
        this.getAppointmentDetailView = getAppointmentDetailView;
        getAppointmentDetailInteractor = new GetCurrentAppointmentDetailInteractorImpl(context);
    }


    @Override
    public void onGetAppointmentDetailSuccess(String jsonString) {
        getAppointmentDetailView.hideProgress();
        getAppointmentDetailView.getAppointmentDetailFinish(jsonString);
    }

    @Override
    public void onGetAppointmentDetailFailure(String msg) {
        getAppointmentDetailView.hideProgress();
        getAppointmentDetailView.setHttpException(msg);
    }

    @Override
    public void getRegisterAppointmentDetail(String order_guid, String login_type) {
        getAppointmentDetailView.showProgress();
        // This presenter implements the finished listener, so both outcomes return to the two
        // callbacks above.
        getAppointmentDetailInteractor.getAppointmentDetail(order_guid, login_type,this);
    }

}
