/*
 * Drives an UpdateInfoView around the two update requests. The presenter passes itself as the
 * listener for both, so results come back to it. Every request shows progress before it is sent,
 * and every success or failure hides progress before reporting. Profile failures go to
 * setHttpException, while referral failures have their own view callback.
 */
package com.health.patient.minedetail;

import android.content.Context;

public class UpdateInfoPresenterImpl implements UpdateInfoPresenter, OnUpdateInfoFinishedListener, OnUpdateInvitationCodeListener {
    private final UpdateInfoView updateView;
    private final UpdateInfoInteractor updateInteractor;

    public UpdateInfoPresenterImpl(UpdateInfoView loginView, Context context) {
        updateView = loginView;
        // The interactor is created here from the context, so each presenter owns its own request
        // helper.
        updateInteractor = new UpdateInfoInteractorImpl(context);
    }

    @Override
    public void onUpdateInfoSuccess(String result) {
        updateView.hideProgress();
        updateView.updateInfoFinish(result);
    }

    @Override
    public void onUpdateInfoFailure(String error) {
        updateView.hideProgress();
        updateView.setHttpException(error);
    }

    @Override
    public void updateUser(String operationType, String name,
                           String idCard, String avatarUrl, String birthdate, String gender) {
        // Progress is shown before the request starts, so a quick callback hides it afterwards,
        // not before.
        updateView.showProgress();

        updateInteractor.updateUser(operationType, name, idCard, avatarUrl, birthdate, gender, this);
    }


    @Override
    public void updateReferral(String patientGuid, String referral) {
        updateView.showProgress();

        updateInteractor.updateReferral(patientGuid, referral, this);
    }


    @Override
    public void onUpdateInvitationCodeSuccess(String result) {
        updateView.hideProgress();
        updateView.updateInvitationCodeSuccess(result);
    }

    @Override
    public void onUpdateInvitationCodeFailure(String error) {
        updateView.hideProgress();
        updateView.updateInvitationCodeFailure(error);
    }
}
