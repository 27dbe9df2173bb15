package com.health.patient.bill;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface BillDetailView {
    void showProgress();

    void hideProgress();

    /**
     * Failure carries a type code besides its message, and success carries the raw response.
     */
    void updateBillDetailFail(int type, String error);

    void updateBillDetailSuccess(String result);
}
