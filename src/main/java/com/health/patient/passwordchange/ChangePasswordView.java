package com.health.patient.passwordchange;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface ChangePasswordView {
    void showProgress();

    void hideProgress();

    /**
     * The success path; the three set...Error methods cover the failures.
     */
    void navigateToSetPassword();

    void setAccountTypeError();

    void setAuthorityCodeError();

    void setUsernameError();
}
