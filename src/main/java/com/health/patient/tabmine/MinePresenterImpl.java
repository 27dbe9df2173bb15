/*
 * Connects MineView to MineInteractorImpl and acts as the interactor's listener. Both callbacks
 * check isFinishing first, so a reply that arrives after the view has started closing is only
 * logged.
 */
package com.health.patient.tabmine;

import android.content.Context;

import com.seldafen.util.Logger;

public class MinePresenterImpl implements MinePresenter, OnGetMyInfoFinishedListener {

    private final MineView mineView;
    private final MineInteractor mineInteractor;
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    public MinePresenterImpl(MineView loginView, Context context) {
        this.mineView = loginView;
        this.mineInteractor = new MineInteractorImpl(context);
    }

    @Override
    public void onGetMyInfoSuccess(final String result) {
        if (mineView.isFinishing()) {
            Logger.d(TAG, "MineView is finishing!");
            return;
        }

        mineView.hideProgress();
        mineView.refreshMyInfo(result);
    }

    @Override
    public void onGetMyInfoFailure(final String error) {
        if (mineView.isFinishing()) {
            Logger.d(TAG, "MineView is finishing!");
            return;
        }

        mineView.hideProgress();
        mineView.setHttpException(error);
    }

    @Override
    public void getPatient(String operation) {
        // Does not call showProgress, although both callbacks hide progress.
        mineInteractor.getPatient(operation, this);
    }
}
