package com.health.patient.bill;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface BillView {
    void showProgress();

    void hideProgress();

    /**
     * Failure carries a code and message, and success carries the raw response string.
     */
    void updateBillFail(int code, String msg);

    void updateBillSuccess(String response);
}
