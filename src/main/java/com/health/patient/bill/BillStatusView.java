package com.health.patient.bill;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface BillStatusView {
    void showProgress();

    void hideProgress();

    /**
     * Failure carries a type code and message, and success carries the raw response.
     */
    void getVisitorStatusFailure(int type, String error);

    void getVisitorStatusSuccess(String result);
}
