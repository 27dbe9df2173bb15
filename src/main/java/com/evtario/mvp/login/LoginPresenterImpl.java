package com.evtario.mvp.login;

import android.content.Context;

/**
 * Login presenter and the interactor's listener.
 */
public class LoginPresenterImpl implements LoginPresenter, OnLoginFinishedListener {

    private final LoginView loginView;
    private final LoginInteractor loginInteractor;

    /**
     * Creates a new instance of {@code LoginPresenterImpl}.
     *
     * @param loginView used to display the result to the end users
     * @param context   used to create the interactor
     */
    public LoginPresenterImpl(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.loginInteractor = new LoginInteractorImpl(context);
    }

    @Override
    public void validateCredentials(String account, String pwd, String roleType) {
        // Progress is shown before validation, so every error path has to hide it again.
        loginView.showProgress();
        loginInteractor.login(account, pwd, roleType, this);

    }

    @Override
    public void onUsernameError() {
        loginView.setLoginUsernameError();
        loginView.hideProgress();
    }

    @Override
    public void onPasswordError() {
        loginView.setPasswordError();
        loginView.hideProgress();
    }

    /**
     * Success does not hide progress; the view is left to handle that when it navigates.
     */
    @Override
    public void onSuccess(String result) {
        loginView.navigateToHome(result);
    }

    @Override
    public void onFailure(String error) {
        loginView.setHttpException(error);
        loginView.hideProgress();
    }
}
