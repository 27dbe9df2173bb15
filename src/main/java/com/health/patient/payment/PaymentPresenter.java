/*
 * Requests for a page of payment records, in two request variants.
 */
package com.health.patient.payment;

public interface PaymentPresenter
{
    void getPaymentList(int type, int pageIndex, int pageSize, boolean showProgress);

    void getPaymentListV2(int type, int pageIndex, int pageSize, boolean showProgress);
}
