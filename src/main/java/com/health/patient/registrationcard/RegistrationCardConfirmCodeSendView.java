/*
 * Callbacks a screen offers for the confirm-code request: progress, a finishing check, error
 * display and result handling.
 */
package com.health.patient.registrationcard;

public interface RegistrationCardConfirmCodeSendView {

    void showProgress();

    void hideProgress();

    boolean isFinishing();

    void setHttpException(String errorMessage);

    void dealWithConfirmCodeResult(String result);

}
