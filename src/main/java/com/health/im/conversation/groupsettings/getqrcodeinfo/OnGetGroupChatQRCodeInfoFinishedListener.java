/*
 * Receives the raw response string or the error message from a QR code request.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface OnGetGroupChatQRCodeInfoFinishedListener {
    void onGetQRCodeInfoSuccess(String result);
    void onGetQRCodeInfoFailure(String errorMsg);
}
