package com.health.patient.passwordchange;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnChangePasswordFinishedListener {
    void onAccountTypeError();

    void onAuthorityCodeError();

    /**
     * The one success outcome; each of the other three names a failing field.
     */
    void onSuccess();

    void onUsernameError();
}
