/*
 * Presents the time-slot appointment request to a CreateAppointmentOrderIdView. The request call
 * shows progress and passes the fields to the interactor with this presenter as listener, and
 * either callback hides progress before giving the view the response or the error message.
 */
package com.evtario.patientbase.createappointmentorderid;

import android.content.Context;

public class CreateAppointmentOrderIdPresenterImpl implements CreateAppointmentOrderIdPresenter, OnCreateAppointmentOrderIdFinishedListener {

    private final CreateAppointmentOrderIdView mView;
    /**
     * Always a CreateAppointmentOrderIdInteractorImpl built from the constructor's context.
     */
    private final CreateAppointmentOrderIdInteractor mInteractor;

    public CreateAppointmentOrderIdPresenterImpl(CreateAppointmentOrderIdView view, Context context) {
        this.mView = view;
        this.mInteractor = new CreateAppointmentOrderIdInteractorImpl(context);
    }

    @Override
    public void onCreateAppontmentOrderIdSuccess(String response) {
        // Hiding progress first means the view's success handler runs with no spinner showing.
        this.mView.hideProgress();
        this.mView.createAppointmentOrderIdSuccess(response);
    }

    @Override
    public void onCreateAppontmentOrderIdFailure(String message) {
        this.mView.hideProgress();
        this.mView.createAppointmentOrderIdFailure(message);
    }

    @Override
    public void registerAppointmentCreateByTimeSlotV1(
            String doctorGuid,
            String cardId,
            String time,
            String timeSlot,
            String deptIdFromHIS,
            String infoId,
            String address,
            String event,
            String type,
            String memo,
            String confirmCode,
            String startTime,
            String endTime,
            String timeSlotSeq) {
        // Progress is hidden only in the two callbacks, so it stays visible until the request
        // reports back.
        this.mView.showProgress();
        this.mInteractor.registerAppointmentCreateByTimeSlotV1(
                doctorGuid,
                cardId,
                time,
                timeSlot,
                deptIdFromHIS,
                infoId,
                address,
                event,
                type,
                memo,
                confirmCode,
                startTime,
                endTime,
                timeSlotSeq,
                this);
    }

}
