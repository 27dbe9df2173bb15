/*
 * Connects a CreateAppointmentView to the appointment interactor: each request call shows progress
 * and hands the fields to the interactor with this presenter as the listener, and the matching
 * callback hides progress before passing the result on. Both request paths share the same two
 * callbacks, so the view receives createAppointmentFinish or setHttpException whichever path was
 * used.
 */
package com.evtario.patientbase.createappointment;

import android.content.Context;

public class CreateAppointmentPresenterImpl implements CreateAppointmentPresenter, OnCreateAppointmentFinishedListener {

    private final CreateAppointmentView createAppointmentView;
    /**
     * Created here from the context rather than passed in, so the presenter always talks to
     * CreateAppointmentInteractorImpl.
     */
    private final CreateAppointmentInteractor cteateAppointmentInteractor;

    public CreateAppointmentPresenterImpl(CreateAppointmentView doctorView, Context context) {
        this.createAppointmentView = doctorView;
        this.cteateAppointmentInteractor = new CreateAppointmentInteractorImpl(context);
    }

    @Override
    public void onCreateAppontmentSuccess(String message) {
        // Progress is hidden before the view is told of success, so the spinner is gone when
        // createAppointmentFinish runs.
        this.createAppointmentView.hideProgress();
        this.createAppointmentView.createAppointmentFinish(message);
    }

    @Override
    public void onCreateAppointmentFailure(String message) {
        this.createAppointmentView.hideProgress();
        // The failure message from the interactor goes to the view unchanged; no status code is
        // available here.
        this.createAppointmentView.setHttpException(message);
    }

    @Override
    public void registerAppointmentCreate(String deptId,
                                          String doctorGuid,
                                          String cardId,
                                          String time,
                                          String timeSlot,
                                          String startTime,
                                          String endTime,
                                          String timeSlotSeq,
                                          String infoId,
                                          String confirmCode) {
        // Progress is hidden only in the two callbacks, so a request that never calls back leaves
        // progress showing.
        this.createAppointmentView.showProgress();
            this.cteateAppointmentInteractor.registerAppointmentCreate(deptId,
                    doctorGuid,
                    cardId,
                    time,
                    timeSlot,
                    startTime,
                    endTime,
                    timeSlotSeq,
                    infoId,
                    confirmCode,
                    this);
    }

    @Override
    public void registerAppointmentCreatePT(String deptId,
                                          String doctorGuid,
                                          String cardId,
                                          String time,
                                          String timeSlot,
                                          String startTime,
                                          String endTime,
                                          String timeSlotSeq,
                                          String infoId,
                                          String confirmCode) {
        // Same flow as registerAppointmentCreate, routed to the interactor's PT request.
        this.createAppointmentView.showProgress();
        this.cteateAppointmentInteractor.registerAppointmentCreatePT(deptId,
                doctorGuid,
                cardId,
                time,
                timeSlot,
                startTime,
                endTime,
                timeSlotSeq,
                infoId,
                confirmCode,
                this);
    }

}
