/*
 * Mediates between the remark view and the HTTP interactor, and registers itself as the
 * interactor's completion listener. A request shows progress before delegating. Success and
 * failure are each passed to the view before progress is hidden, and failures go to
 * setHttpException.
 */
package com.health.im.conversation.setting.remark.mvp;

import android.content.Context;

public class UpdateRemarkPresenterImpl implements UpdateRemarkPresenter, OnUpdateRemarkFinishedListener {

    private final UpdateRemarkInteractor mUpdateRemarkInteractor;
    private final UpdateRemarkView mUpdateRemarkView;

    public UpdateRemarkPresenterImpl(Context context, UpdateRemarkView updateRemarkView) {
        mUpdateRemarkView = updateRemarkView;
        mUpdateRemarkInteractor = new UpdateRemarkInteractorImpl(context);
    }

    @Override
    public void updateRemark(String operation, String fromGuid, String toGuid, String fromRole, String toRole,
                             String reason, String applyId, String patientGuid, String hospitalGuid, long createTs,
                             String remark) {
        // Shown before the request starts, so the hideProgress in either callback has a matching
        // indicator to close.
        mUpdateRemarkView.showProgress();
        mUpdateRemarkInteractor.updateRemark(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId,
                patientGuid, hospitalGuid, createTs, remark, this);
    }

    @Override
    public void onUpdateRemarkSuccess(String response) {
        // The view hears of success before hideProgress runs. The remark screen calls finish
        // inside this call, so hideProgress then reaches an activity that is already finishing.
        mUpdateRemarkView.onUpdateRemarkSuccess(response);
        mUpdateRemarkView.hideProgress();
    }

    @Override
    public void onUpdateRemarkFailure(String message) {
        mUpdateRemarkView.setHttpException(message);
        mUpdateRemarkView.hideProgress();
    }
}
