package com.evtario.mvp.authority;

/**
 * Checks the mobile number and asks the server to send a confirm code to it.
 */
public interface AuthorityInteractor {
    /**
     * An input that fails the local check reports onUsernameError instead of a server answer.
     */
    void authorise(String username, String operationType, String roleType, OnAuthorityFinishedListener listener);
}
