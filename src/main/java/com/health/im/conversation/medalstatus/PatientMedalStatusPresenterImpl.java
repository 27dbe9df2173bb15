/*
 * Presenter that hands itself to its own interactor as the listener, so a patientMedalStatus call
 * returns through the two callbacks and reaches the view either as raw result text or as an error
 * string. It never calls the view's progress methods.
 */
package com.health.im.conversation.medalstatus;

import android.content.Context;

public class PatientMedalStatusPresenterImpl implements PatientMedalStatusPresenter,
        OnPatientMedalStatusListener {

    private final PatientMedalStatusView updateView;
    private final PatientMedalStatusInteractor updateInteractor;

    public PatientMedalStatusPresenterImpl(PatientMedalStatusView loginView, Context context) {
        this.updateView = loginView;
        // The interactor is created here from the context rather than passed in.
        updateInteractor = new PatientMedalStatusInteractorImpl(context);
    }

    @Override
    public void onPatientMedalStatusSuccess(String result) {
        updateView.patientMedalStatusSuccess(result);
    }

    @Override
    public void onPatientMedalStatusFailure(String exception) {
        updateView.setHttpException(exception);
    }

    @Override
    public void patientMedalStatus( String xbkpDoctorGuid) {
        updateInteractor.patientMedalStatus(xbkpDoctorGuid ,this);
    }
}
