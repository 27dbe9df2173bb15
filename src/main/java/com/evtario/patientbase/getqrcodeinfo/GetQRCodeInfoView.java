/*
 * Callbacks a QR-code screen implements: progress toggling, error text and raw result.
 */
package com.evtario.patientbase.getqrcodeinfo;

public interface GetQRCodeInfoView {
    void showProgress();
    void hideProgress();
    void setHttpException(String toast);
    void getQRCodeInfoFinish(String response);
}
