/*
 * Fetches config info, optionally showing a progress indicator before the request starts.
 */
package com.health.patient.cashier.presenter;

public interface GetConfigInfoPresenter {
    void getConfigInfo(boolean isShowProgress, String guid, String labelNames);
}
