/*
 * Callbacks carrying a raw bill response or an error message.
 */
package com.health.patient.confirmationbill.presenter;

/**
 * 获取确认账单详情回调
 */
public interface OnGetConfirmationBillListener {
    void onGetConfirmationBillSuccess(String result);

    void onGetConfirmationBillFailure(String errorMsg);
}
