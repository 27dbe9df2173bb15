/*
 * Starts a password set or reset with the passwords, confirm code and role type.
 */
package com.evtario.mvp.passwordset;

public interface SetPasswordPresenter {
    void resetPassword(String username, String oldPassword, String password, String dualPassword, String authCode, String roleType);
}
