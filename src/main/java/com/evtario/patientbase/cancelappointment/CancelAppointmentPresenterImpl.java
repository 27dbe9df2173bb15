/*
 * Connects a CancelAppointmentView to a CancelAppointmentInteractorImpl that it creates itself,
 * and acts as that interactor's finish listener. A cancel shows progress and starts the request
 * with this presenter as callback. Each outcome first hides progress and then hands the result
 * string or the failure message to the view.
 */
package com.evtario.patientbase.cancelappointment;

import android.content.Context;

public class CancelAppointmentPresenterImpl  implements CancelAppointmentPresenter,OnCancelAppointmentFinishedListener{

    private final CancelAppointmentView createAppointmentView;
    private final CancelAppointmentInteractor cteateAppointmentInteractor;


    public CancelAppointmentPresenterImpl(CancelAppointmentView doctorView,Context context) {
        this.createAppointmentView = doctorView;
        this.cteateAppointmentInteractor = new CancelAppointmentInteractorImpl(context);
    }

    @Override
    public void onCancelAppontmentSuccess(String result) {
        createAppointmentView.hideProgress();
        createAppointmentView.cancelAppointmentFinish(result);
    }

    @Override
    public void onCancelAppointmentFailure(String failure) {
        createAppointmentView.hideProgress();
        createAppointmentView.setHttpException(failure);
    }

    @Override
    public void registerAppointmentCancel(String orderGuid) {
        createAppointmentView.showProgress();
        // Passing this makes the presenter the listener. Progress is shown before the request
        // starts, so the view is already busy by the time any response hides it.
        cteateAppointmentInteractor.registerAppointmentCancel(orderGuid,this);
    }
}
