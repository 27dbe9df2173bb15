/*
 * Handles one setting update for the view. It shows progress, then calls the interactor with this
 * presenter as the listener. On completion it hides progress, then calls the matching success or
 * failure callback with the raw text. The view and interactor are fixed at construction and reused
 * for every update.
 */
package com.health.im.conversation.groupsettings.usersetting;

import android.content.Context;

public class UpdateGroupChatUserSettingPresenterImpl implements UpdateGroupChatUserSettingPresenter,
        OnUpdateGroupChatUserSettingFinishListener {
    private final UpdateGroupChatUserSettingInteractor mUpdateUserSettingInteractor;
    private final UpdateGroupChatUserSettingView mUpdateUserSettingView;
    public UpdateGroupChatUserSettingPresenterImpl(Context context, UpdateGroupChatUserSettingView updateUserSettingView) {
        // The context is handed on as given to build the interactor's HTTP helper.
        this.mUpdateUserSettingInteractor = new UpdateGroupChatUserSettingInteractorImpl(context);
        this.mUpdateUserSettingView = updateUserSettingView;
    }
    @Override
    public void updateGroupChatUserSetting(String groupId, String key, String value) {
        this.mUpdateUserSettingView.showProgress();
        this.mUpdateUserSettingInteractor.updateGroupChatUserSetting(groupId, key, value, this);
    }

    @Override
    public void onUpdateUserSettingSuccess(String result) {
        this.mUpdateUserSettingView.hideProgress();
        this.mUpdateUserSettingView.onUpdateUserSettingSuccess(result);
    }

    @Override
    public void onUpdateUserSettingFailure(String errorMsg) {
        this.mUpdateUserSettingView.hideProgress();
        this.mUpdateUserSettingView.onUpdateUserSettingFailure(errorMsg);
    }
}
