/*
 * Callbacks the QR code presenter uses to drive the screen: progress, the parsed result and the
 * error text.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface GetGroupChatQRCodeInfoView {
    void showProgress();
    void hideProgress();

    void getQRCodeInfoFinish(GroupChatQrCodeData qrCodeData);

    void setHttpException(String msg);
}
