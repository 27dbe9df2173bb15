/*
 * Screen callbacks for login progress, input errors, the success result and request errors.
 */
package com.evtario.mvp.login;

public interface LoginView {
    void showProgress();
    void hideProgress();
    void setLoginUsernameError();
    void setPasswordError();
    void navigateToHome(String result);
    void setHttpException(String error);

}
