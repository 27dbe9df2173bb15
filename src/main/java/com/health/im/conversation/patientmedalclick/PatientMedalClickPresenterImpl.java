/*
 * Presenter that hands itself to its own interactor as the listener, so a patientMedalClick call
 * comes back through the two callbacks and reaches the view as raw result text or an error string.
 * No progress display is involved.
 */
package com.health.im.conversation.patientmedalclick;

import android.content.Context;

public class PatientMedalClickPresenterImpl implements PatientMedalClickPresenter, OnPatientMedalClickListener {

    private final PatientMedalClickView updateView;
    private final PatientMedalClickInteractor updateInteractor;

    public PatientMedalClickPresenterImpl(PatientMedalClickView loginView, Context context) {
        this.updateView = loginView;
        // The interactor is created here from the context rather than passed in.
        updateInteractor = new PatientMedalClickInteractorImpl(context);
    }

    @Override
    public void onPatientMedalClickSuccess(String result) {
        updateView.patientMedalClickSuccess(result);
    }

    @Override
    public void onPatientMedalClickFailure(String exception) {
        updateView.setHttpException(exception);
    }

    @Override
    public void patientMedalClick( String xbkpDoctorGuid) {
        updateInteractor.patientMedalClick(xbkpDoctorGuid ,this);
    }
}
