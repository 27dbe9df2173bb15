/*
 * Contract for sending a group rename and reporting its outcome to a listener.
 */
package com.health.im.conversation.groupsettings.rename;

public interface RenameGroupChatInteractor {
    void renameGroupChat(String groupId, String groupName, OnRenameGroupChatFinishListener listener);
}
