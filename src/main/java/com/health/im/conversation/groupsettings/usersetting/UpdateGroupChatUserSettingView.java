/*
 * Screen callbacks for a setting update: showing and hiding progress, plus the raw success or
 * failure text.
 */
package com.health.im.conversation.groupsettings.usersetting;

public interface UpdateGroupChatUserSettingView {
    void showProgress();
    void hideProgress();
    void onUpdateUserSettingSuccess(String result);
    void onUpdateUserSettingFailure(String errorMsg);
}
