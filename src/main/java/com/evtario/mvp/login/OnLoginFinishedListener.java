package com.evtario.mvp.login;

/**
 * Callbacks of one login attempt: a local input error, or the server's answer.
 */
public interface OnLoginFinishedListener {
    void onUsernameError();
    void onPasswordError();
    /**
     * result is the raw response text of the login request.
     */
    void onSuccess(String result);
    void onFailure(String error);
}
