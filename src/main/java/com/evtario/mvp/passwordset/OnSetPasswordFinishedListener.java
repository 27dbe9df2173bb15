/*
 * Callbacks reporting how a password change request ended.
 */
package com.evtario.mvp.passwordset;

public interface OnSetPasswordFinishedListener {
    void onPasswordError();
    void onSuccess(String userName);
    void onFailure(int errorCode, String errMsg);
}
