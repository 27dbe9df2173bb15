/*
 * Receives a QR lookup's outcome: the raw response on success and the message on failure.
 */
package com.evtario.patientbase.getqrcodeinfo;

public interface OnGetQRCodeInfoFinishedListener {
    void onGetQRCodeInfoSuccess(String response);
    void onGetQRCodeInfoFailure(String message);
}
