/*
 * Contract for sending one key and value setting change for a group, with the outcome reported to
 * a listener.
 */
package com.health.im.conversation.groupsettings.usersetting;

public interface UpdateGroupChatUserSettingInteractor {
    void updateGroupChatUserSetting(String groupId, String key, String value,
            OnUpdateGroupChatUserSettingFinishListener listener);
}
