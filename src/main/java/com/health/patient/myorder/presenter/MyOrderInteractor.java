/*
 * Fetches one page of the user's orders and reports through the listener.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderInteractor {
    void getMyOrderList(int page, int pageSize, OnGetMyOrderListener listener);
}
