/*
 * Runs one doctor comment submission. It shows progress if asked, hands the arguments to
 * CommentDoctorInteractorImpl with itself as listener, and acts on the result only while isActive
 * is true. Success hides progress and reports success. Failure shows the error prompt, reports
 * failure, then hides progress.
 */
package com.health.patient.comment;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class CommentDoctorPresenterImpl implements CommentDoctorContract.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();

    private final CommentDoctorContract.Interactor signFamilyDoctorInteractor;

    private final CommentDoctorContract.View signFamilyDoctorView;

    @Inject
    public CommentDoctorPresenterImpl(CommentDoctorContract.View view, Context context) {
        this.signFamilyDoctorView = view;
        this.signFamilyDoctorInteractor = new CommentDoctorInteractorImpl(context);
    }

    @Override
    public void commentDoctor(boolean isShowProgress, String level, String content, String serviceId) {
        if (isShowProgress) {
            signFamilyDoctorView.showProgress();
        }
        signFamilyDoctorInteractor.commentDoctor(level, content, serviceId, this);
    }

    @Override
    public void onSuccess(String response) {
        // A response that arrives after the view stops being active is only logged, so no view
        // method runs on a closing screen.
        if (signFamilyDoctorView.isActive()) {
            signFamilyDoctorView.hideProgress();
            refreshUI();
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    @Override
    public void onFailure(String result) {
        if (signFamilyDoctorView.isActive()) {
            signFamilyDoctorView.showErrorResponsePrompt(result);
            signFamilyDoctorView.onCommentDoctorFailed();
            signFamilyDoctorView.hideProgress();
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    private void refreshUI() {
        signFamilyDoctorView.onCommentDoctorSuccess();
    }
}
