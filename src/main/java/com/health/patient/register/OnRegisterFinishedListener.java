package com.health.patient.register;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnRegisterFinishedListener {
    void onAccountTypeError();

    void onAuthorityCodeError();

    void onFailure(String error);

    void onPasswordError();

    /**
     * Carries the protocol url from fetchRegisterProtocol, apart from the registration outcome.
     */
    void onProtocolFetch(String url);

    void onSuccess(String result);

    void onUsernameError();
}
