/*
 * What the password presenter drives: progress, input error, success, request failure.
 */
package com.evtario.mvp.passwordset;

public interface SetPasswordView {
    void showProgress();
    void hideProgress();
    void setPasswordError();
    void setPasswordChanged(String token);
    void setHttpException(int errorCode, String errMsg);
}
