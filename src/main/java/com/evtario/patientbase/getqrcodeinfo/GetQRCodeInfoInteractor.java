/*
 * Contract for looking up a QR code's details through a listener.
 */
package com.evtario.patientbase.getqrcodeinfo;

public interface GetQRCodeInfoInteractor {
    void getQRCodeInfo(String qrCodeNo, OnGetQRCodeInfoFinishedListener listener);
}
