package com.health.patient.confirmationbill.presenter;

/**
 * 确认账单站位
 */
public interface ConfirmationBillInteractor {
    /**
     * 获取确认账单详情
     *
     * @param listener 回调
     */
    void getConfirmationBill(String order_id, String doctor_guid, OnGetConfirmationBillListener listener);
}
