/*
 * Contract for fetching a group chat's QR code, with the outcome reported through the supplied
 * listener.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

public interface GetGroupChatQRCodeInfoInteractor {
    void getGroupChatQRCode(String groupId, String groupName, OnGetGroupChatQRCodeInfoFinishedListener listener);
}
