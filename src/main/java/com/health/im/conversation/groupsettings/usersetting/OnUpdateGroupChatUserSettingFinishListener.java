/*
 * Receives the raw response or the error message after a per-user group chat setting update
 * request.
 */
package com.health.im.conversation.groupsettings.usersetting;

public interface OnUpdateGroupChatUserSettingFinishListener {
    void onUpdateUserSettingSuccess(String result);
    void onUpdateUserSettingFailure(String errorMsg);
}
