package com.health.patient.register;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface RegisterView {
    void showProgress();

    void hideProgress();

    void setAccountTypeError();

    void setAuthorityCodeError();

    /**
     * Request failures arrive here as text; invalid fields use their own set...Error calls.
     */
    void setHttpException(String error);

    void setUsernameError();

    void setPasswordError();

    void setRegisterResult(String result);

    void showRegisterProtocol(String url);
}
