/*
 * Connects the password change screen to the interactor. A request first shows progress, then the
 * interactor reports back to this presenter, which updates the view. Each of the three outcomes
 * hides the progress indicator.
 */
package com.evtario.mvp.passwordset;

import android.content.Context;

public class SetPasswordPresenterImpl implements SetPasswordPresenter, OnSetPasswordFinishedListener {
    private final SetPasswordView setPasswordView;
    private final SetPasswordInteractor setPasswordInteractor;

    public SetPasswordPresenterImpl(SetPasswordView loginView, Context context) {
        this.setPasswordView = loginView;
        this.setPasswordInteractor = new SetPasswordInteractorImpl(context);
    }

    /**
     * Progress is shown before the call because the interactor can report back at once, as with
     * onPasswordError on an empty roleType.
     */
    @Override
    public void resetPassword(String username, String oldPassword, String password, String dualPassword, String authCode, String roleType) {
        this.setPasswordView.showProgress();
        this.setPasswordInteractor.reset(username, oldPassword, password,
                dualPassword, authCode, roleType, this);
    }

    @Override
    public void onPasswordError() {
        this.setPasswordView.setPasswordError();
        this.setPasswordView.hideProgress();
    }

    @Override
    public void onSuccess(String result) {
        this.setPasswordView.hideProgress();
        this.setPasswordView.setPasswordChanged(result);
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        this.setPasswordView.setHttpException(errorCode, errMsg);
        this.setPasswordView.hideProgress();
    }
}
