package com.health.patient.passwordchange;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface ChangePasswordPresenter {
    /**
     * Each argument has a matching error on the view: username, authority code, account type.
     */
    void validateSetPassword(String username, String authorityCode,String roleType);
}
