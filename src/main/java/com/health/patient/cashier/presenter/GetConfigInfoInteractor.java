/*
 * Fetches config info for a guid and label names, reporting through a listener.
 */
package com.health.patient.cashier.presenter;

public interface GetConfigInfoInteractor {
    void getConfigInfo(String guid, String labelNames, OnGetConfigInfoListener onGetConfigInfoListener);
}
