/*
 * Runs one shield update round trip. The view shows progress, then the interactor sends the
 * request with this presenter as its listener. The listener callback forwards the outcome to the
 * view and then hides progress. The only state is the two collaborators fixed at construction.
 */
package com.health.im.conversation.setting.shield;

import android.content.Context;

public class UpdateSingeChatShieldStatusPresenterImpl implements UpdateSingeChatShieldStatusPresenter,
        OnUpdateSingeChatShieldStatusFinishedListener {

    private final UpdateSingeChatShieldStatusView mUpdateSingeChatShieldStatusView;
    private final UpdateSingeChatShieldStatusInteractor mUpdateSingeChatShieldStatusInteractor;

    public UpdateSingeChatShieldStatusPresenterImpl(Context context, UpdateSingeChatShieldStatusView view) {
        // getApplicationContext keeps the interactor from holding the caller's context, such as an
        // Activity.
        mUpdateSingeChatShieldStatusInteractor = new UpdateSingeChatShieldStatusInteractorImpl(context.getApplicationContext());
        mUpdateSingeChatShieldStatusView = view;
    }

    @Override
    public void updateShieldStatus(String patientGuid, String shieldingFlag) {
        mUpdateSingeChatShieldStatusView.showProgress();
        mUpdateSingeChatShieldStatusInteractor.updateShieldStatus(patientGuid, shieldingFlag, this);
    }

    @Override
    public void onUpdateSingeChatShieldStatusSuccess(String response) {
        // The result is delivered while progress still shows; hideProgress follows, in the same
        // order as on failure.
        mUpdateSingeChatShieldStatusView.onUpdateSingeChatShieldStatusSuccess(response);
        mUpdateSingeChatShieldStatusView.hideProgress();
    }

    @Override
    public void onUpdateSingeChatShieldStatusFailure(String message) {
        mUpdateSingeChatShieldStatusView.onUpdateSingeChatShieldStatusFailure(message);
        mUpdateSingeChatShieldStatusView.hideProgress();
    }
}
