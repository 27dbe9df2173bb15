/*
 * Runs form validation for the change-password screen. It shows progress, hands the fields to the
 * interactor with itself as the listener, and maps each result to a view call. Every error path
 * shows its error and then hides progress. The success path leaves hiding progress to the view,
 * which does it before navigating.
 */
package com.health.patient.passwordchange;

import android.content.Context;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter,OnChangePasswordFinishedListener {

    private final ChangePasswordView changePasswordView;
    private final ChangePasswordInteractor changePasswordInteractor;

    public ChangePasswordPresenterImpl(ChangePasswordView changePasswordView,Context context) {
        this.changePasswordView = changePasswordView;
        // The interactor gets the same context so that it can show its own account-error toasts.
        this.changePasswordInteractor = new ChangePasswordInteractorImpl(context);
    }

    @Override
    public void validateSetPassword(String username, String authorityCode,String roleType) {
        changePasswordView.showProgress();
        changePasswordInteractor.change(username, authorityCode,roleType, this);
    }

    @Override
    public void onUsernameError() {
        changePasswordView.setUsernameError();
        changePasswordView.hideProgress();
    }

    @Override
    public void onAccountTypeError() {
        changePasswordView.setAccountTypeError();
        changePasswordView.hideProgress();
    }

    @Override
    public void onAuthorityCodeError() {
        changePasswordView.setAuthorityCodeError();
        changePasswordView.hideProgress();
    }

    @Override
    public void onSuccess() {
        changePasswordView.navigateToSetPassword();
    }
}
