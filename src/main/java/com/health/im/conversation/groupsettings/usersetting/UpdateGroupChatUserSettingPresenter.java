/*
 * Entry point a screen calls to change one setting in a group chat.
 */
package com.health.im.conversation.groupsettings.usersetting;

public interface UpdateGroupChatUserSettingPresenter {
    void updateGroupChatUserSetting(String groupId, String key, String value);
}
