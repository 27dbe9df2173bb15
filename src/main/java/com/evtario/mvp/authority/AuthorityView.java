package com.evtario.mvp.authority;

/**
 * Screen side of the confirm code request.
 */
public interface AuthorityView {
    void showAuthProgress();
    void hideAuthProgress();
    /**
     * Called when the number fails the local check.
     */
    void setUsernameError();
    void setAuthorized(String result);
    void setHttpException(String error);
}
