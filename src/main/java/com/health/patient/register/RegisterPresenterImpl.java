/*
 * Presenter between RegisterView and RegisterInteractorImpl that shows the loading view before
 * each request and registers itself as the interactor's callback. The protocol and error callbacks
 * hide the loading view. The success callback passes the raw result to the view without hiding it,
 * leaving that to the view once it finishes.
 */
package com.health.patient.register;

import android.content.Context;

public class RegisterPresenterImpl implements RegisterPresenter,OnRegisterFinishedListener {

    private final RegisterView registerView;
    private final RegisterInteractor registerInteractor;

    public RegisterPresenterImpl(RegisterView registerView,Context context) {
        this.registerView = registerView;
        registerInteractor = new RegisterInteractorImpl(context);
    }

    @Override
    public void registerCredentials(String username, String password, String authorityCode, String roleType, String referral) {
        registerView.showProgress();
        // The interactor takes referral before roleType, the reverse of this method's parameter
        // order.
        registerInteractor.register(username,password,authorityCode,referral,roleType,this);
    }

    @Override
    public void fetchRegisterProtocol(String roleType) {
        registerView.showProgress();
        registerInteractor.fetchRegisterProtocol(roleType,this);
    }

    @Override
    public void onProtocolFetch(String url) {
        registerView.hideProgress();
        registerView.showRegisterProtocol(url);
    }

    @Override
    public void onUsernameError() {
        registerView.hideProgress();
    }

    @Override
    public void onPasswordError() {
        registerView.hideProgress();
    }

    @Override
    public void onAccountTypeError() {
        // The error is shown before the loading view is hidden.
        registerView.setAccountTypeError();
        registerView.hideProgress();
    }

    @Override
    public void onAuthorityCodeError() {
        registerView.setAuthorityCodeError();
        registerView.hideProgress();
    }


    @Override
    public void onSuccess(String result) {
        // Progress is not hidden here; RegisterActivity hides it in completeRegisterProgress.
        registerView.setRegisterResult(result);
    }

    @Override
    public void onFailure(String error) {
        registerView.setHttpException(error);
        registerView.hideProgress();
    }
}
