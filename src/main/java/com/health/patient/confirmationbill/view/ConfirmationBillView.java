/*
 * Operations the presenter calls on the confirmation screen, including a finishing check.
 */
package com.health.patient.confirmationbill.view;

public interface ConfirmationBillView {
    void showProgress();

    void hideProgress();

    void refreshConfirmationBillSuccess(String result);

    void refreshConfirmationBillFailure(String errorMsg);

    boolean isFinishing();
}
