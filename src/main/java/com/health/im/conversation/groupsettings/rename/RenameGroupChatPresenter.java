/*
 * Entry point a screen calls to rename a group chat.
 */
package com.health.im.conversation.groupsettings.rename;

public interface RenameGroupChatPresenter {
    void renameGroupChat(String groupId, String groupName);
}
