package com.health.patient.bill;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnMyBillListener {
    /**
     * Failure carries a type code together with the error text.
     */
    void onMyBillFailure(int type, String error);

    void onMyBillSuccess(String result);
}
