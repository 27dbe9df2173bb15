package com.evtario.mvp.login;

/**
 * Checks the login input and sends the login request.
 */
public interface LoginInteractor {
    /**
     * Bad input reports onUsernameError or onPasswordError instead of a server answer.
     */
    void login(String username, String pwd, String roleType, OnLoginFinishedListener listener);
}
