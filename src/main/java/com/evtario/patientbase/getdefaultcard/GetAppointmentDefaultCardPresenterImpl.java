/*
 * Drives a default-card view. Both request methods show progress and start the matching interactor
 * call with this presenter as the listener. The shared success and failure callbacks hide progress
 * before passing on the response or message. Because both lookups land in the same callbacks, the
 * view receives getDefaultAppointmentFinish for either one.
 */
package com.evtario.patientbase.getdefaultcard;

import android.content.Context;

public class GetAppointmentDefaultCardPresenterImpl implements GetAppointmentDefaultCardPresenter, OnGetAppointmentDefaultCardEndListener {
    private final GetAppointmentDefaultCardView createAppointmentView;
    private final GetAppointmentDefaultCardInteractor cteateAppointmentInteractor;

    public GetAppointmentDefaultCardPresenterImpl(GetAppointmentDefaultCardView doctorView, Context context) {
        this.createAppointmentView = doctorView;
        this.cteateAppointmentInteractor = new GetAppointmentDefaultCardInteractorImpl(context);
    }

    @Override
    public void onDefaultAppointmentSuccess(String response) {
        createAppointmentView.hideProgress();
        createAppointmentView.getDefaultAppointmentFinish(response);
    }

    @Override
    public void onDefaultAppointmentFailure(String message) {
        createAppointmentView.hideProgress();
        createAppointmentView.setHttpException(message);
    }

    @Override
    public void registerAppointmentDefaultCardGet(String doctorguid) {
        // Progress is shown before the call starts, so the hideProgress in a callback comes after
        // it even if the callback runs synchronously.
        createAppointmentView.showProgress();
        cteateAppointmentInteractor.registerAppointmentDefaultCardGet(doctorguid, this);
    }

    @Override
    public void registerSpecialAppointmentDefaultCardGet(String specialTimeToken) {
        createAppointmentView.showProgress();
        cteateAppointmentInteractor.registerSpecialAppointmentDefaultCardGet(specialTimeToken, this);
    }
}
