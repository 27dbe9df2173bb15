package com.health.patient.bill;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnBillStatusListener {
    /**
     * Failure carries a numeric code together with its message text.
     */
    void onBillStatusFailure(int code, String msg);

    void onBillStatusSuccess(String response);
}
