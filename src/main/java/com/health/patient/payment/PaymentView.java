/*
 * Screen contract the payment presenter drives: progress, results, failures and a finishing check.
 */
package com.health.patient.payment;

public interface PaymentView
{
    void showProgress();

    void hideProgress();

    void updatePaymentSuccess(String result);

    void updatePaymentFail(int statusCode, String error);

    boolean isFinishing();
}
