package com.health.patient.passwordchange;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface ChangePasswordInteractor {
    /**
     * The outcome arrives through the listener, not a return value.
     */
    void change(String username, String authorityCode, String roleType, OnChangePasswordFinishedListener listener);
}
