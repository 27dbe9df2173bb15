/*
 * Entry point a screen calls to request a group's QR code information.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface GetGroupChatQRCodeInfoPresenter {
    void getQRCodeInfo(String groupId, String groupName);
}
