/*
 * Forwards an id and a confirmation code to the interactor with itself as the listener, then
 * passes the raw JSON reply or the error message to its view.
 */
package com.evtario.patientbase.doctorschedulemsg;

import android.content.Context;

public class CardConfirmCodeSendPresenterImpl implements CardConfirmCodeSendPresenter, OnCardConfirmCodeSendFinishedListener{
    private final CardConfirmCodeSendView doctorScheduleView;
    private final CardConfirmCodeSendInteractor doctorScheduleInteractor;
    public CardConfirmCodeSendPresenterImpl(CardConfirmCodeSendView doctorScheduleView, Context context) {
        this.doctorScheduleView = doctorScheduleView;
        this.doctorScheduleInteractor = new CardConfirmCodeSendInteractorImpl(context);
    }


    @Override
    public void onSendConfirmMsgSuccess(String jsonString) {
        // Unlike the doctor-list presenters, this one shows and hides no progress around the
        // request; the view only receives the result.
        doctorScheduleView.confirmCodeSendFinish(jsonString);
    }

    @Override
    public void onSendConfirmMsgFailure(String message) {
        doctorScheduleView.setHttpException(message);
    }

    @Override
    public void registrationCardConfirmCodeSend(String id, String code) {
        doctorScheduleInteractor.registrationCardConfirmCodeSend(id, code, this);
    }
}
