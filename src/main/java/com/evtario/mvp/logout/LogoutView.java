package com.evtario.mvp.logout;

/**
 * Screen side of the server logout.
 */
public interface LogoutView {
    void logoutSuccess(String result);
    /**
     * error is the failure message of the logout request.
     */
    void setHttpException(String error);
}
