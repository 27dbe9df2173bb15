package com.evtario.mvp.authority;

/**
 * Callbacks of one confirm code request: a local username error, or the server's answer.
 */
public interface OnAuthorityFinishedListener {
    void onUsernameError();
    /**
     * result is the server's raw answer; the error is its failure message.
     */
    void onSuccess(String result);
    void onFailure(String error);
}
