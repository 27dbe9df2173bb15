/*
 * Callback pair carrying either the raw config response string or the failure message.
 */
package com.health.patient.cashier.presenter;

public interface OnGetConfigInfoListener {
    void onGetConfigInfoSuccess(String response);

    void onGetConfigInfoFailure(String result);
}
