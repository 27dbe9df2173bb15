package com.evtario.mvp.logout;

/**
 * Both the answer and a failure go to a LogoutView.
 */
public interface LogoutPresenter {
    /**
     * Tells the server the current user logs out; the local session is the caller's to clear.
     */
    void logout();
}
