package com.health.patient.bill;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnBillDetailListener {
    /**
     * Failure carries a numeric code together with its message text.
     */
    void onBillDetailFailure(int code, String msg);

    void onBillDetailSuccess(String response);
}
