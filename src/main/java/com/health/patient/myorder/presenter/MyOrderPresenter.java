/*
 * Starts an order-page load, optionally showing a progress indicator first.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderPresenter {
    void getMyOrderList(boolean showProgress, int page, int pageSize);
}
