/*
 * Checks an account and password for a role type and starts the login.
 */
package com.evtario.mvp.login;

public interface LoginPresenter {
    void validateCredentials(String account, String pwd, String roleType);
}
