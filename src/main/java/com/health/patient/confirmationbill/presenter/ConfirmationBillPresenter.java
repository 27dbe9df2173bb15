package com.health.patient.confirmationbill.presenter;

/**
 * 确认账单控制器站位
 */
public interface ConfirmationBillPresenter {
    /**
     * 获取确认账单详情
     *
     */
    void getConfirmationBill(String order_id, String doctor_guid);
}
