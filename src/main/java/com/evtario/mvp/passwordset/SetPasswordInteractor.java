package com.evtario.mvp.passwordset;

/**
 * Sends a password set or reset request.
 */
public interface SetPasswordInteractor {
    /**
     * The outcome arrives through the listener, not as a return value.
     */
    void reset(String username, String oldPassword, String password,
               String dualPassword, String authCode, String roleType,
               OnSetPasswordFinishedListener listener);
}
