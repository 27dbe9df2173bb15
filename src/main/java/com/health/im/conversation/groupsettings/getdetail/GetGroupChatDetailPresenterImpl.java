/*
 * Shows progress, asks its interactor for the group's details, then hides progress and forwards
 * the body or error message to the view. The presenter registers itself as the interactor's
 * listener.
 */
package com.health.im.conversation.groupsettings.getdetail;

import android.content.Context;

public class GetGroupChatDetailPresenterImpl implements GetGroupChatDetailPresenter,
        GetGroupChatDetailListener {

    private final GetGroupChatDetailView mSettingsView;
    /**
     * Typed as the concrete implementation, so replacing the interactor means changing this field
     * and the constructor.
     */
    private final GetGroupChatDetailInteractorImpl mSettingInteractor;

    public GetGroupChatDetailPresenterImpl(Context context, GetGroupChatDetailView settingsView) {
        mSettingsView = settingsView;
        mSettingInteractor = new GetGroupChatDetailInteractorImpl(context);
    }

    @Override
    public void getGroupChatDetail(String groupUid) {
        mSettingsView.showProgress();
        // Both results arrive through the two methods below, and each hides the progress shown
        // above.
        mSettingInteractor.getGroupChatDetail(groupUid,this);
    }

    @Override
    public void onGetGroupChatDetailSuccess(String body) {
        mSettingsView.hideProgress();
        mSettingsView.onGetGroupChatDetailSuccess(body);
    }

    @Override
    public void onGetGroupChatDetailFailure(String errorMsg) {
        mSettingsView.hideProgress();
        mSettingsView.onGetGroupChatDetailFailure(errorMsg);
    }
}
