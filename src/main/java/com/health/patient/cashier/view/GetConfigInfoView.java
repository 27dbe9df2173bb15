/*
 * Receives config-fetch results or failure text, and shows and hides progress around the request.
 */
package com.health.patient.cashier.view;

public interface GetConfigInfoView {
    void refreshConfigInfoSuccess(String configInfo);

    void refreshConfigInfoFailure(String configInfo);

    void showProgress();

    void hideProgress();
}
