/*
 * Presenter entry point that starts a QR code lookup by number.
 */
package com.evtario.patientbase.getqrcodeinfo;

public interface GetQRCodeInfoPresenter {
    void getQRCodeInfo(String qrCodeNo);
}
